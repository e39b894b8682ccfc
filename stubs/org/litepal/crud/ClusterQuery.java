/*
 * A small stand-in for LitePal 1.x, which no registry serves, built over
 * Android's SQLite. Only what this app calls is here.
 */
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

/**
 * select(...).where(...).find(Class): the chained query.
 */
public class ClusterQuery {
	private final String[] columns;
	private String selection;
	private String[] selectionArgs;

	ClusterQuery(String[] columns) {
		this.columns = columns == null || columns.length == 0 ? null : columns;
	}

	/** conditions[0] is raw SQL; the rest bind its '?' placeholders. */
	public ClusterQuery where(String... conditions) {
		if (conditions != null && conditions.length > 0) {
			selection = conditions[0];
			selectionArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
		}
		return this;
	}

	/**
	 * Unlike LitePal, a mismatched '?' count does not throw.
	 */
	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, columns, selection, selectionArgs);
	}
}
