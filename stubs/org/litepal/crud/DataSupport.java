/*
 * A small stand-in for LitePal 1.x, which no registry serves, built over
 * Android's SQLite. Only what this app calls is here.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the stored models. One table per class, named after its
 * simple name, with one column per declared non-static field.
 */
public class DataSupport {

	/** Inserts the non-null fields and sets the id field. */
	public boolean save() {
		Class<?> modelClass = getClass();
		ContentValues values = new ContentValues();
		Field idField = null;
		try {
			for (Field field : fields(modelClass)) {
				if ("id".equals(field.getName())) {
					idField = field;
					continue;
				}
				Object value = field.get(this);
				if (value instanceof Integer || value instanceof Long) {
					values.put(field.getName(), ((Number) value).longValue());
				} else if (value != null) {
					values.put(field.getName(), value.toString());
				}
			}
			long id = database(modelClass).insert(modelClass.getSimpleName(), "id", values);
			if (id == -1) {
				return false;
			}
			if (idField != null) {
				Class<?> type = idField.getType();
				if (type == int.class || type == Integer.class) {
					idField.set(this, (int) id);
				} else if (type == long.class || type == Long.class) {
					idField.set(this, id);
				}
			}
			return true;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static ClusterQuery select(String... columns) {
		return new ClusterQuery(columns);
	}

	/** The row with this id, or null. */
	public static <T> T find(Class<T> modelClass, long id) {
		List<T> list = query(modelClass, null, "id = ?", new String[] { String.valueOf(id) });
		return list.isEmpty() ? null : list.get(0);
	}

	public static int update(Class<?> modelClass, ContentValues values, long id) {
		return database(modelClass).update(modelClass.getSimpleName(), values,
				"id = ?", new String[] { String.valueOf(id) });
	}

	public static int delete(Class<?> modelClass, long id) {
		return database(modelClass).delete(modelClass.getSimpleName(),
				"id = ?", new String[] { String.valueOf(id) });
	}

	static <T> List<T> query(Class<T> modelClass, String[] columns,
			String selection, String[] selectionArgs) {
		List<T> result = new ArrayList<T>();
		Cursor cursor = database(modelClass).query(modelClass.getSimpleName(),
				columns, selection, selectionArgs, null, null, null);
		try {
			List<Field> fields = fields(modelClass);
			while (cursor.moveToNext()) {
				T model = modelClass.getDeclaredConstructor().newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					// Only int, long and String fields are read back in this stub, so fields of
					// other types keep their defaults. LitePal also maps boolean, float, double
					// and Date fields.
					Class<?> type = field.getType();
					if (type == int.class || type == Integer.class) {
						field.set(model, cursor.getInt(index));
					} else if (type == long.class || type == Long.class) {
						field.set(model, cursor.getLong(index));
					} else if (type == String.class) {
						field.set(model, cursor.getString(index));
					}
				}
				result.add(model);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot build " + modelClass.getName(), e);
		} finally {
			cursor.close();
		}
		return result;
	}

	/** The database, with the class's table created if missing. */
	private static SQLiteDatabase database(Class<?> modelClass) {
		// This stub builds the table from the class's fields on every call, and IF NOT EXISTS
		// leaves an existing table unchanged. LitePal instead creates tables from the litepal.xml
		// mapping and alters them when the version in that file rises.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(modelClass.getSimpleName()).append(" (");
		String separator = "";
		for (Field field : fields(modelClass)) {
			Class<?> type = field.getType();
			sql.append(separator).append(field.getName());
			if ("id".equals(field.getName())) {
				sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			} else if (type == int.class || type == long.class
					|| type == Integer.class || type == Long.class) {
				sql.append(" INTEGER");
			} else {
				sql.append(" TEXT");
			}
			separator = ", ";
		}
		SQLiteDatabase db = LitePal.getDatabase();
		db.execSQL(sql.append(")").toString());
		return db;
	}

	private static List<Field> fields(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : modelClass.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
