/*
 * Robolectric tests of the call log screens: the list that shows one row per number, the
 * long-press menus for contacts and strangers, and the per-number call list that opens when a row
 * is tapped. Each test logs calls through PhoneTest helpers, then saves a contact so that its
 * calls get a name, builds the activity and reads the rows back with shown.
 */
package com.ixverex.contactperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

public class CallRecordsTest extends PhoneTest {
	// noon UTC on 2026-03-04, -05, -06 and -07
	private static final long MAR_4 = 1772625600000L, MAR_5 = 1772712000000L, MAR_6 = 1772798400000L,
			MAR_7 = 1772884800000L;

	/** 张三's number was called in and missed, a stranger was called, another stranger called in. */
	private static CallRecords calls() {
		// With no pairs, addContacts only builds an AtyAdd, which serves as the Context for
		// logging calls and then saves the contact.
		AtyAdd add = addContacts();
		addCall(add, "13700000007", 1, MAR_4, 10, null);
		addCall(add, "13800000001", 1, MAR_5, 65, null);
		addCall(add, "13900000009", 2, MAR_6, 20, null);
		// 13800000001 is logged twice, so the list must collapse it to its newest call, the one of
		// type 3.
		addCall(add, "13800000001", 3, MAR_7, 0, null);
		add.saveContact("张三", "13800000001");
		return Robolectric.buildActivity(CallRecords.class).setup().get();
	}

	@Test
	public void showsTheNewestCallOfEachNumberWithItsTypeLocationAndDate() {
		CallRecords records = calls();
		ListView list = records.getListView();
		// Rows run newest first, and a saved number shows its contact's name instead of the
		// number.
		assertEquals(Arrays.asList("张三", "13900000009", "13700000007"), shown(list, R.id.tvName));
		assertEquals(Arrays.asList("未接", "已拨", "来电"), shown(list, R.id.callType));
		assertEquals(Arrays.asList("2026-03-07", "2026-03-06", "2026-03-04"), shown(list, R.id.time));
		assertEquals(Collections.nCopies(3, "北京"), shown(list, R.id.location));
		int[] icons = { R.drawable.call_log_type_miss, R.drawable.call_log_type_out, R.drawable.call_log_type_in };
		for (int i = 0; i < 3; i++) {
			assertEquals(icons[i], imageRes((ImageView) list.getChildAt(i).findViewById(R.id.ivCall)));
			// Only the missed call's row, the first one, has its name drawn in red.
			assertEquals(i == 0 ? Color.RED : Color.BLACK,
					((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getCurrentTextColor());
		}

		addCall(records, "13600000006", 5, MAR_7 + 1, 0, null); // rejected, drawn into the missed call's row
		// reloadRecords queries again, so the rejected call, now the newest, takes the first row.
		records.reloadRecords();
		assertEquals(Arrays.asList("", "未接"), shown(list, R.id.callType).subList(0, 2));
		// The recycled first row must have its icon and colour reset rather than keep those of the
		// missed call it held before.
		assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.ivCall)).getDrawable());
		assertEquals(Color.BLACK, ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getCurrentTextColor());
	}

	@Test
	public void strangersMenuDialsAddsToContactsAndDeletesAllTheirCalls() {
		CallRecords records = calls();
		ShadowAlertDialog menu = longPress(records.getListView(), 1);
		// A stranger's menu has five items, one more than a contact's: item 1 dials, item 2 opens
		// AtyAdd with the number filled in, and item 4 removes the number's row.
		assertEquals(5, menu.getItems().length);
		menu.clickOnItem(1);
		// Dialling a stranger uses ACTION_DIAL, while a contact's call item uses ACTION_CALL.
		assertStarted(shadowOf(records).getNextStartedActivity(), Intent.ACTION_DIAL, "tel:13900000009");
		longPress(records.getListView(), 1).clickOnItem(2);
		AtyAdd add = Robolectric.buildActivity(AtyAdd.class,
				shadowOf(records).getNextStartedActivity()).setup().get();
		assertEquals("13900000009", add.phoneEdit.getText().toString());

		longPress(records.getListView(), 1).clickOnItem(4);
		assertEquals(Arrays.asList("张三", "13700000007"), shown(records.getListView(), R.id.tvName));
	}

	@Test
	public void contactsMenuCallsTextsAndDeletesAllTheirCalls() {
		CallRecords records = calls();
		ShadowAlertDialog menu = longPress(records.getListView(), 0);
		// A contact's menu has four items: 0 calls, 2 texts through smsto, and 3 removes the
		// number's calls, which leaves only the two strangers.
		assertEquals(4, menu.getItems().length);
		menu.clickOnItem(0);
		assertStarted(shadowOf(records).getNextStartedActivity(), Intent.ACTION_CALL, "tel:13800000001");
		longPress(records.getListView(), 0).clickOnItem(2);
		assertStarted(shadowOf(records).getNextStartedActivity(), Intent.ACTION_VIEW, "smsto://13800000001");

		longPress(records.getListView(), 0).clickOnItem(3);
		assertEquals(Arrays.asList("13900000009", "13700000007"), shown(records.getListView(), R.id.tvName));
	}

	@Test
	public void oneNumbersCallsShowWithPhotoAndCloseWhenTheLastIsDeleted() {
		AtyAdd add = addContacts();
		long photoId = addPhoto(add, 1); // the photo of the contact saved below
		// Both calls carry the photo row's id, and the callPhoto check below expects a picture
		// other than the default tx drawable.
		addCall(add, "13800000001", 1, MAR_5, 65, photoId);
		addCall(add, "13800000001", 3, MAR_7, 0, photoId);
		add.saveContact("张三", "13800000001");
		CallRecords records = Robolectric.buildActivity(CallRecords.class).setup().get();
		shown(records.getListView(), R.id.tvName);
		records.getListView().performItemClick(records.getListView().getChildAt(0), 0, 0);

		OneCallList calls = Robolectric.buildActivity(OneCallList.class,
				shadowOf(records).getNextStartedActivity()).setup().get();
		ListView list = calls.getListView();
		assertEquals("张三", ((TextView) calls.findViewById(R.id.callName)).getText().toString());
		assertEquals("13800000001", ((TextView) calls.findViewById(R.id.callPhone)).getText().toString());
		assertNotEquals(R.drawable.tx, imageRes((ImageView) calls.findViewById(R.id.callPhoto)));
		// Calls are listed newest first, and a 65-second call reads as 1 minute 5 seconds.
		assertEquals(Arrays.asList("未接电话", "来电"), shown(list, R.id.type));
		assertEquals(Arrays.asList("通话时间：0 分 0 秒", "通话时间：1 分 5 秒"), shown(list, R.id.duration));
		assertTrue(shown(list, R.id.callRecordsCell).get(1).startsWith("2026年03月05日"));
		calls.findViewById(R.id.ivcall).performClick();
		assertStarted(shadowOf(calls).getNextStartedActivity(), Intent.ACTION_CALL, "tel:13800000001");
		calls.findViewById(R.id.ivsms).performClick();
		assertStarted(shadowOf(calls).getNextStartedActivity(), Intent.ACTION_VIEW, "smsto://13800000001");

		// Menu item 0 deletes one call; the screen stays open while any call remains and finishes
		// once the last one is gone.
		longPress(list, 0).clickOnItem(0);
		assertEquals(Arrays.asList("来电"), shown(list, R.id.type));
		assertFalse(calls.isFinishing());
		longPress(list, 0).clickOnItem(0);
		assertTrue(calls.isFinishing());
	}
}
