/*
 * Reads area data from a prepackaged SQLite database. openDataBase copies the raw city resource
 * into the app's files directory when no copy exists yet, then opens that copy. Each static query
 * opens it, reads from the gp_areas table or a given table, then closes cursor and database. These
 * static methods never use a SQLiteOpenHelper instance, so the empty onCreate and onUpgrade do not
 * run for them.
 */
package com.quasanex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quasanex.activity.R;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.Area;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReadDbHelper extends SQLiteOpenHelper {
	private static Context mContext = null;
	private static String fileName = "city.db";
	/**
	 * Reassigned by every openDataBase call and empty until the first one.
	 */
	private static String copyToPath = "";

	public ReadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Copies only when the file is missing, so a copy left from an earlier run is reused as it is.
	 */
	public static SQLiteDatabase openDataBase(Context context)
			throws SQLException {
		mContext = context;
		copyToPath = mContext.getApplicationContext().getFilesDir()
				.getAbsolutePath()
				+ "/" + fileName;
		try {

			File file = new File(copyToPath);
			// 如果数据库已存在则不需要复制
			if (!file.exists()) {
				// Both streams are closed when the copy ends, also when it fails.
				try (InputStream in = context.getResources().openRawResource(
						R.raw.city);
					 FileOutputStream out = new FileOutputStream(file)) {

					// Copies in 1024-byte chunks until read returns -1; a 2500-byte resource, for
					// example, takes writes of 1024, 1024 and 452 bytes.
					byte[] byteArray = new byte[1024];
					int readlength = in.read(byteArray);
					while (readlength != -1) {
						out.write(byteArray, 0, readlength);
						readlength = in.read(byteArray);
					}
				}
			}
		} catch (Exception e) {
			// A partly written copy is removed, so the next call copies again.
			new File(copyToPath).delete();
		}

		// The flags do not include CREATE_IF_NECESSARY, so this open throws if the copy is absent.
		return SQLiteDatabase.openDatabase(copyToPath,
				null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

	}

	/**
	 * Builds one Area per row of the query. selection and selectionArgs go straight to query, and
	 * an empty result gives an empty list.
	 */
	public static List<Area> getSingleDM(Context c, String table,
			String[] columns, String selection, String[] selectionArgs) {
		List<Area> areas = new ArrayList<Area>();
		SQLiteDatabase db = openDataBase(c);
		Cursor cur = db.query(table, columns, selection, selectionArgs, null,
				null, null);

		if (cur.getCount() != 0) {

			cur.moveToFirst();
			int _idColumn = cur.getColumnIndex("areaId");
			cur.getColumnIndex("ancestors");
			// By the code, nameColumn holds areaName and parentColumn holds parentId, and they are
			// stored as name and parent.
			int nameColumn = cur.getColumnIndex("areaName");
			int parentColumn = cur.getColumnIndex("parentId");
			cur.getColumnIndex("pinyin");
			cur.getColumnIndex("zipcode");
			do {
				Area area = new Area();
				// columns must be null or include areaId, areaName and parentId; a missing column
				// has index -1 and getString on it throws.
				String _id = cur.getString(_idColumn);
				String name = cur.getString(nameColumn);
				String parent = cur.getString(parentColumn);
				area.set_id(_id);
				area.setName(name);
				area.setParent(parent);

				areas.add(area);

			} while (cur.moveToNext());
		}
		if (!cur.isClosed()) {
			cur.close();
		}
		db.close();
		return areas;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * Looks up by id through the context from BaseApp. It returns the first matching row's name,
	 * or an empty string when none match or the query throws.
	 */
	public static String getName(String id) {
		String name = "";
		SQLiteDatabase db = openDataBase(BaseApp.getContext());
		try {
			Cursor cursor = db.rawQuery("select areaName from gp_areas where areaId = ?", new String[] { id });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				name = cursor.getString(0);
			}

			if (!cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {

		}
		// Sits outside the try, so the database is closed even when the query throws.
		db.close();
		return name;
	}
	
	/**
	 * Reverse lookup by name. When several areas share a name, the first row returned wins; the
	 * result is empty when none match or the query throws.
	 */
	public static String getCityId(Context c, String cityName) {
		String cityId = "";
		SQLiteDatabase db = openDataBase(c);
		try {
			Cursor cursor = db
					.rawQuery(
							"select areaId from gp_areas where areaName = ?",
							new String[] { cityName });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				cityId = cursor.getString(0);
			}

			if (!cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {

		}
		db.close();
		return cityId;
	}
}
