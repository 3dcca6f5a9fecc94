package com.ixverex.contactperson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import host.PhoneProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The phone's providers stand in, and what the tests read off a screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

	/**
	 * There are two instances, each with its own in-memory database, so contacts and calls never
	 * share tables.
	 */
	private PhoneProvider contacts, callLog;

	@Before
	public final void installProviders() {
		// These are the authorities of ContactsContract and CallLog, which the app's queries go
		// to.
		contacts = Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts");
		callLog = Robolectric.setupContentProvider(PhoneProvider.class, "call_log");
	}

	@After
	public final void removeProviders() {
		// Closing drops the data, and @Before makes fresh providers for each test.
		contacts.shutdown();
		callLog.shutdown();
	}

	/** Saves each name and number pair as a contact through AtyAdd; raw contact ids count from 1. */
	static AtyAdd addContacts(String... namesAndNumbers) {
		AtyAdd add = Robolectric.buildActivity(AtyAdd.class).setup().get();
		// An odd number of arguments throws on the missing number.
		for (int i = 0; i < namesAndNumbers.length; i += 2) {
			add.saveContact(namesAndNumbers[i], namesAndNumbers[i + 1]);
		}
		return add;
	}

	/** Gives a contact a 2x2 photo, as the phone's contacts app would; returns the photo row's id. */
	static long addPhoto(Context context, long rawContactId) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG ignores the quality value; any valid image bytes will do.
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/photo");
		// data15 is the photo blob column, and the mimetype is the one the provider's phones view
		// looks up.
		values.put("data15", png.toByteArray());
		return Long.parseLong(context.getContentResolver()
				.insert(ContactsContract.Data.CONTENT_URI, values).getLastPathSegment());
	}

	/** Logs a call, as the dialer would. */
	static void addCall(Context context, String number, int type, long date, int duration, Long photoId) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NUMBER, number);
		values.put(CallLog.Calls.TYPE, type);
		values.put(CallLog.Calls.DATE, date);
		values.put(CallLog.Calls.DURATION, duration);
		// Every call gets 北京, which CallRecordsTest expects in each row.
		values.put(CallLog.Calls.GEOCODED_LOCATION, "北京");
		// A null photoId stores a null column.
		values.put(CallLog.Calls.CACHED_PHOTO_ID, photoId);
		context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
	}

	/** The cached name of each call-log row of this number. */
	static List<String> cachedNames(Context context, String number) {
		List<String> names = new ArrayList<>();
		try (android.database.Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.CACHED_NAME }, "number=?", new String[] { number }, null)) {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(0));
			}
		}
		return names;
	}

	/** The text of the view with this id in each row the list shows, top to bottom. */
	static List<String> shown(ListView list, int id) {
		// This runs pending main-thread work so the list has laid out its rows. Only rows on
		// screen are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/** Long-presses a row of the list and returns the menu that opens. */
	static ShadowAlertDialog longPress(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// This calls the listener directly, with the position as id, instead of a real long touch.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The intent's action and data are these. */
	static void assertStarted(Intent intent, String action, String data) {
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	/** The drawable resource an image view shows, or -1 for a picture made from bytes. */
	static int imageRes(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
