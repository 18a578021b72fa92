/*
 * Base for single-row inserts: a subclass binds an entity's fields to a shared prepared statement,
 * and insert runs it.
 */
package app.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class InsertionAdapter<T> extends SharedSQLiteStatement {
	public InsertionAdapter(RoomDatabase database) {
		super(database);
	}

	public abstract void bind(SupportSQLiteStatement statement, T entity);

	public final void insert(T entity) {
		SupportSQLiteStatement statement = acquire();
		try {
			bind(statement, entity);
			statement.executeInsert();
		} finally {
			// Releasing the statement in finally returns the shared statement even when bind or
			// executeInsert throws.
			release(statement);
		}
	}
}
