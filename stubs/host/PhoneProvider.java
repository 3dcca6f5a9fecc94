/*
 * Stand-in for the phone's own Contacts provider (authority com.android.contacts) and Call log
 * provider (authority call_log), which Robolectric does not have. It keeps raw_contacts, data and
 * calls in an in-memory SQLite database and serves exactly the calls that ContactPerson makes.
 * Register it under both authorities with Robolectric.setupContentProvider.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public final class PhoneProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
				+ " mimetype TEXT, data1 TEXT, data2 TEXT, data15 BLOB)");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
				+ " date INTEGER, duration INTEGER, type INTEGER, name TEXT, photo_id INTEGER,"
				+ " geocoded_location TEXT)");
		// data/phones: a row for each phone row, named after the contact's name row, else its number
		db.execSQL("CREATE VIEW phones AS SELECT *, display_name AS sort_key FROM (SELECT p._id AS _id,"
				+ " p.raw_contact_id AS contact_id, p.data1 AS data1, COALESCE((SELECT n.data2 FROM data n"
				+ " WHERE n.raw_contact_id = p.raw_contact_id AND n.mimetype = 'vnd.android.cursor.item/name'),"
				+ " p.data1) AS display_name, (SELECT f._id FROM data f WHERE f.raw_contact_id = p.raw_contact_id"
				+ " AND f.mimetype = 'vnd.android.cursor.item/photo') AS photo_id FROM data p"
				+ " WHERE p.mimetype = 'vnd.android.cursor.item/phone_v2')");
		return true;
	}

	private static String table(Uri uri) {
		List<String> path = uri.getPathSegments();
		return path.size() > 1 && "phones".equals(path.get(1)) ? "phones" : path.get(0);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), "_id", values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, selection, selectionArgs);
	}

	// raw_contacts/ID deletes that contact together with its data rows
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (uri.getPathSegments().size() > 1) {
			String[] id = { uri.getLastPathSegment() };
			db.delete("data", "raw_contact_id = ?", id);
			return db.delete(table(uri), "_id = ?", id);
		}
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public void shutdown() {
		db.close();
	}

	@Override
	public String getType(Uri uri) {
		// Null for every uri in this stub, unlike the phone's Contacts and Call log providers,
		// which report a MIME type.
		return null;
	}
}
