/*
 * A small stand-in for LitePal 1.x, which no registry serves, built over
 * Android's SQLite. Only what this app calls is here.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the application context and opens the one database file.
 */
public class LitePal {
	private static final String DB_NAME = "litepal.db";

	private static Context context;
	private static SQLiteDatabase database;

	public static synchronized void initialize(Context appContext) {
		if (database != null) {
			database.close();
			database = null;
		}
		context = appContext.getApplicationContext() != null
				? appContext.getApplicationContext() : appContext;
	}

	/** The shared database, opened on first use. */
	public static synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			if (context == null) {
				throw new IllegalStateException("LitePal.initialize(Context) was not called");
			}
			database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
		return database;
	}
}
