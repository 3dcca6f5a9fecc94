/*
 * Robolectric tests of actions on a single contact: tapping a row opens the view screen, and the
 * long-press menu calls, texts, edits and deletes; the add screen saves new contacts. The tests
 * check the intents started, the toasts shown, the list after a reload, and the cached names that
 * saving, editing and deleting write into the matching call-log rows.
 */
package com.ixverex.contactperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class ContactTest extends PhoneTest {

	@Test
	public void tappingAContactShowsItAndItsIconsCallAndText() {
		addContacts("张三", "13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.getListView();
		shown(list, R.id.textName);
		list.performItemClick(list.getChildAt(0), 0, 0);

		AtyToView view = Robolectric.buildActivity(AtyToView.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("张三", ((TextView) view.findViewById(R.id.nameView)).getText().toString());
		assertEquals("13800000001", ((TextView) view.findViewById(R.id.phoneView)).getText().toString());
		// With no photo row, the view screen shows the default tx drawable.
		assertEquals(R.drawable.tx, imageRes((ImageView) view.findViewById(R.id.photo)));
		view.findViewById(R.id.call).performClick();
		assertStarted(shadowOf(view).getNextStartedActivity(), Intent.ACTION_CALL, "tel:13800000001");
		view.findViewById(R.id.sms).performClick();
		assertStarted(shadowOf(view).getNextStartedActivity(), Intent.ACTION_VIEW, "smsto://13800000001");
	}

	@Test
	public void longPressMenuCallsAndTexts() {
		addContacts("张三", "13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlertDialog menu = longPress(main.getListView(), 0);
		// The menu runs call, send SMS, edit, delete, and the item indexes used in these tests
		// follow that order.
		assertEquals(Arrays.asList("呼叫", "发送短信", "修改", "删除"), Arrays.asList(menu.getItems()));
		menu.clickOnItem(0);
		assertStarted(shadowOf(main).getNextStartedActivity(), Intent.ACTION_CALL, "tel:13800000001");
		longPress(main.getListView(), 0).clickOnItem(1);
		assertStarted(shadowOf(main).getNextStartedActivity(), Intent.ACTION_VIEW, "smsto://13800000001");
	}

	@Test
	public void editingSavesNameAndNumberAndTheCallLogsCachedName() {
		AtyAdd add = addContacts("张三", "13800000001", "李四", "13800000004");
		// The date and duration do not matter here; these rows exist only for the cached-name
		// checks.
		addCall(add, "13800000001", 1, 0, 1, null);
		addCall(add, "13800000004", 1, 0, 1, null);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

		// In this list 李四 is at position 0, and renaming it rewrites the cached name on that
		// number's calls.
		edit(main, 0, "李四四", "13800000004");
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("李四四"), cachedNames(add, "13800000004"));
		edit(main, 1, "张三", "13900000009");
		// Changing 张三's number leaves the old number's calls with an empty cached name, since no
		// contact owns that number any more.
		assertEquals(Collections.singletonList(""), cachedNames(add, "13800000001"));

		// The list shows the new name and number only after pause and resume.
		main.pause().resume();
		assertEquals(Arrays.asList("李四四", "张三"), shown(main.get().getListView(), R.id.textName));
		assertEquals(Arrays.asList("13800000004", "13900000009"), shown(main.get().getListView(), R.id.textPhone));
	}

	@Test
	public void deletingAfterConfirmRemovesTheContactAndItsCachedName() {
		AtyAdd add = addContacts();
		addCall(add, "13800000001", 1, 0, 1, null);
		add.saveContact("张三", "13800000001");
		// Saving the contact after its call was logged names that call, as the check below
		// confirms.
		add.saveContact("李四", "13800000004");
		assertEquals(Collections.singletonList("张三"), cachedNames(add, "13800000001"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Item 3 only asks for confirmation; nothing is removed until the positive button is
		// pressed.
		longPress(main.getListView(), 1).clickOnItem(3);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Collections.singletonList("李四"), shown(main.getListView(), R.id.textName));
		// The call row is kept, but its cached name is cleared to empty.
		assertEquals(Collections.singletonList(""), cachedNames(add, "13800000001"));
	}

	@Test
	public void addingSavesANewContactAndNamesItsCallsButSavesNothingWhenEmpty() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The call is logged before the contact exists, so saving must find that call and name it.
		addCall(main, "13800000001", 3, 0, 0, null);
		main.findViewById(R.id.btnAdd).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();

		// The same launch intent is replayed to build three separate add screens.
		AtyAdd add = Robolectric.buildActivity(AtyAdd.class, open).setup().get();
		add.nameEdit.setText("张三");
		add.phoneEdit.setText("13800000001");
		add.findViewById(R.id.btnSure).performClick();
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		assertEquals(Collections.singletonList("张三"), cachedNames(add, "13800000001"));

		AtyAdd empty = Robolectric.buildActivity(AtyAdd.class, open).setup().get();
		empty.findViewById(R.id.btnSure).performClick();
		assertTrue(empty.isFinishing());
		// An empty form still closes the screen but saves nothing, so one contact remains.
		assertEquals(1, CallLogQuery.loadContacts(main).size());

		AtyAdd numberOnly = Robolectric.buildActivity(AtyAdd.class, open).setup().get();
		numberOnly.phoneEdit.setText("13900000009");
		numberOnly.findViewById(R.id.btnSure).performClick();
		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
		// A contact saved with only a number shows that number in the name column and sorts ahead
		// of 张三.
		assertEquals(Arrays.asList("13900000009", "张三"), shown(again.get().getListView(), R.id.textName));
	}

	/**
	 * Opens the edit screen by replaying the intent from menu item 2, fills both fields, saves,
	 * and requires the screen to finish.
	 */
	private static void edit(ActivityController<MainActivity> main, int position, String name, String phone) {
		longPress(main.get().getListView(), position).clickOnItem(2);
		AtyEdit edit = Robolectric.buildActivity(AtyEdit.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
		edit.nameEdit.setText(name);
		edit.phoneEdit.setText(phone);
		edit.findViewById(R.id.btnEdit).performClick();
		assertTrue(edit.isFinishing());
	}
}
