package com.sellelia.nokatmaghribiya182016;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the recipe database that ships in assets. createDataBase copies it to the app's database
 * path on first run; openDataBase must be called before the queries.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "recipes.db";
	private final Context myContext;
	private SQLiteDatabase db;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	// Copies the bundled database unless one is already in place.
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// A file already at the path is kept as it is, even one with no rows, and the asset is
		// never copied over it.
		if (dbFile.exists()) {
			return;
		}
		// The databases folder may not exist on first run, and FileOutputStream cannot create the
		// file without it.
		dbFile.getParentFile().mkdirs();
		try (InputStream in = myContext.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[1024];
			int length;
			// read gives -1 at the end of the stream, and only the bytes read are written from a
			// short last chunk.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}

	/**
	 * Opens the copied file directly rather than through getWritableDatabase, so onCreate and
	 * onUpgrade never run for it.
	 */
	public void openDataBase() throws SQLException {
		db = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// db is still null when openDataBase was never called.
		if (db != null) {
			db.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	// One row [id, name] per recipe whose name contains the keyword, in id order.
	public ArrayList<ArrayList<Object>> getAllData(String keyword) {
		ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
		// db is set only by openDataBase, so calling this before it throws NullPointerException.
		Cursor cursor = db.rawQuery("SELECT id, name FROM recipes WHERE name LIKE ? ORDER BY id",
				new String[] { "%" + keyword + "%" });
		while (cursor.moveToNext()) {
			ArrayList<Object> row = new ArrayList<Object>();
			row.add(cursor.getInt(0));
			row.add(cursor.getString(1));
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	// [name, directions] of the recipe with this id; empty when there is none.
	public ArrayList<Object> getDetail(int id) {
		ArrayList<Object> row = new ArrayList<Object>();
		Cursor cursor = db.rawQuery("SELECT name, directions FROM recipes WHERE id = ?",
				new String[] { String.valueOf(id) });
		if (cursor.moveToFirst()) {
			row.add(cursor.getString(0));
			row.add(cursor.getString(1));
		}
		cursor.close();
		return row;
	}
}
