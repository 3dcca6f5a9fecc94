/*
 * Robolectric tests of the main contact list: row contents and letter headers, the reload after a
 * contact is added, the search filter and its clear icon, and the letter strip with the floating
 * overlay. It also checks the static initial helper and the comparator that the sorting relies on.
 */
package com.ixverex.contactperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixverex.model.ContactRecord;
import com.ixverex.sort.RecordComparator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContactListTest extends PhoneTest {

	@Test
	public void listsContactsWithPhotoAndHeadersAndShowsAnAddedOneOnReturn() {
		// Raw contact ids count from 1, so addPhoto(add, 1) below gives 张三, the first contact
		// saved, a photo.
		AtyAdd add = addContacts("张三", "13800000001", "赵六", "13800000003", "Alice", "13800000002");
		addPhoto(add, 1);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		ListView list = main.get().getListView();

		assertEquals(Arrays.asList("张三", "赵六", "Alice"), shown(list, R.id.textName));
		assertEquals(Arrays.asList("13800000001", "13800000003", "13800000002"), shown(list, R.id.textPhone));
		// A contact with a photo row shows that picture, and one without shows the default tx
		// drawable.
		assertNotEquals(R.drawable.tx, imageRes((ImageView) list.getChildAt(0).findViewById(R.id.image)));
		assertEquals(R.drawable.tx, imageRes((ImageView) list.getChildAt(1).findViewById(R.id.image)));
		int[] headers = new int[3];
		for (int i = 0; i < 3; i++) {
			headers[i] = list.getChildAt(i).findViewById(R.id.sort_key_layout).getVisibility();
		}
		// A header shows only when a row's initial differs from the row above; 赵六 shares Z with
		// 张三, so its header is hidden.
		assertTrue(Arrays.equals(new int[] { View.VISIBLE, View.GONE, View.VISIBLE }, headers));
		List<String> letters = shown(list, R.id.sort_key);
		assertEquals(Arrays.asList("Z", "A"), Arrays.asList(letters.get(0), letters.get(2)));

		add.saveContact("李四", "13800000004");
		// Pausing and resuming reloads the list, so a contact saved outside the screen appears in
		// it.
		main.pause().resume();
		assertEquals("李四", shown(list, R.id.textName).get(0));
	}

	@Test
	public void filterKeepsNamesContainingTheTextOrWhosePinyinStartsWithIt() {
		addContacts("张三", "13800000001", "李四", "13800000004", "Alice", "13800000002");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ClearEditText filter = (ClearEditText) main.findViewById(R.id.filter_edit);

		filter.setText("zh");
		// "zh" matches 张三 because its pinyin, zhangsan, starts with it.
		assertEquals(Arrays.asList("张三"), shown(main.getListView(), R.id.textName));
		filter.setText("四");
		// "四" matches 李四 because the name contains it.
		assertEquals(Arrays.asList("李四"), shown(main.getListView(), R.id.textName));
		filter.setText("");
		// Clearing the filter brings back every contact, ordered by initial: A, then L, then Z.
		assertEquals(Arrays.asList("Alice", "李四", "张三"), shown(main.getListView(), R.id.textName));
	}

	@Test
	public void clearIconShowsWithTextAndFocusAndATouchOnItEmptiesTheField() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ClearEditText filter = (ClearEditText) main.findViewById(R.id.filter_edit);
		filter.requestFocus();
		filter.setText("zha");
		// Index 2 of the compound drawables is the right-hand one, where the clear icon sits.
		assertNotNull(filter.getCompoundDrawables()[2]);

		filter.onTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
		assertEquals("zha", filter.getText().toString());
		// A lift near the left edge leaves the text, while one just inside the right padding, over
		// the icon, clears the text and hides the icon.
		filter.onTouchEvent(touch(MotionEvent.ACTION_UP, filter.getWidth() - filter.getPaddingRight() - 1, 1));
		assertEquals("", filter.getText().toString());
		assertNull(filter.getCompoundDrawables()[2]);

		filter.setText("zha");
		// Moving focus away hides the icon even when there is text, and focusing the field again
		// brings it back.
		main.findViewById(R.id.btnAdd).requestFocus();
		assertNull(filter.getCompoundDrawables()[2]);
		filter.requestFocus();
		assertNotNull(filter.getCompoundDrawables()[2]);
	}

	@Test
	public void touchingALetterJumpsToItsFirstContactAndLiftingHidesTheOverlay() {
		addContacts("李四", "1", "刘备", "2", "王五", "3", "张三", "4", "赵六", "5", "周瑜", "6");
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		View letters = main.findViewById(R.id.MyLetterListView01);
		// The strip splits its height into 27 equal slots, so slot * 22.5 is the middle of slot
		// 22, which is W.
		float slot = letters.getHeight() / 27f;

		letters.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, slot * 22.5f)); // W
		shown(main.getListView(), R.id.textName);
		// Sorted by pinyin the contacts run lisi, liubei, wangwu, zhangsan, zhaoliu, zhouyu, so
		// W's first contact, 王五, is at position 2.
		assertEquals(2, main.getListView().getFirstVisiblePosition());
		assertEquals("W", MainActivity.overlayView.getText().toString());
		assertEquals(View.VISIBLE, MainActivity.overlayView.getVisibility());

		letters.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5, slot * 1.5f)); // B, no contact
		shown(main.getListView(), R.id.textName);
		// A letter with no contact leaves the list where it was but still updates the overlay
		// text.
		assertEquals(2, main.getListView().getFirstVisiblePosition());
		assertEquals("B", MainActivity.overlayView.getText().toString());

		letters.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, slot * 1.5f));
		// Only the lift hides the overlay.
		assertEquals(View.GONE, MainActivity.overlayView.getVisibility());

		TextView overlay = MainActivity.overlayView;
		screen.recreate(); // the phone turns
		// overlayView is static, so after recreation it must refer to a new view attached to the
		// new window, and the old view must be detached.
		assertFalse(overlay.isAttachedToWindow());
		assertTrue(MainActivity.overlayView.isAttachedToWindow());
	}

	@Test
	public void flingShowsTheFirstVisibleContactsFirstCharacterUntilIdle() {
		addContacts("李四", "1", "刘备", "2", "王五", "3", "张三", "4", "赵六", "5", "周瑜", "6");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.getListView();

		list.scrollListBy(150);
		// A plain scroll leaves the overlay invisible; it shows only during a fling.
		assertEquals(View.INVISIBLE, MainActivity.overlayView.getVisibility());
		list.fling(3000);
		list.scrollListBy(150);
		String first = ((ContactRecord) list.getItemAtPosition(list.getFirstVisiblePosition())).getName();
		assertEquals(first.substring(0, 1), MainActivity.overlayView.getText().toString());
		assertEquals(View.VISIBLE, MainActivity.overlayView.getVisibility());
		// Idling the looper for five seconds runs the delayed hide, after which the overlay is
		// gone.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		assertEquals(View.GONE, MainActivity.overlayView.getVisibility());
	}

	@Test
	public void initialIsTheUpperCasedFirstLetterOrHash() {
		// Leading spaces are skipped and the letter is upper-cased; a digit, null or blank input
		// gives "#".
		assertEquals("Z", MainActivity.getInitial(" zhang"));
		assertEquals("#", MainActivity.getInitial("3abc"));
		assertEquals("#", MainActivity.getInitial(null));
		assertEquals("#", MainActivity.getInitial("  "));
	}

	@Test
	public void comparatorOrdersByPinyinInitialWithHashLast() {
		List<ContactRecord> records = new ArrayList<>();
		for (String name : new String[] { "3abc", "Zoe", "阿明", "Bob", "110" }) {
			ContactRecord record = new ContactRecord();
			record.setName(name);
			records.add(record);
		}
		Collections.sort(records, new RecordComparator());
		List<String> names = new ArrayList<>();
		for (ContactRecord record : records) {
			names.add(record.getName());
		}
		// 阿明 sorts under A by its pinyin, letters come in order, and names that start with a digit
		// come last; 3abc and 110 keep their insertion order.
		assertEquals(Arrays.asList("阿明", "Bob", "Zoe", "3abc", "110"), names);
	}

	/**
	 * Builds a single-pointer event at the current uptime with no meta state, which both
	 * onTouchEvent and dispatchTouchEvent accept.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}
}
