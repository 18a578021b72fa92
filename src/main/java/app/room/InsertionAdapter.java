package app.room;

import app.room.h_2;
import app.room.l_2;

public abstract class InsertionAdapter<T> extends l_2 {
	public InsertionAdapter(h_2 database) {
		super(database);
	}

	public abstract void bind(d1.e_2 statement, T entity);

	/**
	 * The statement is handed back in finally even when bind or executeInsert throws.
	 */
	public final void insert(T entity) {
		d1.e_2 statement = a();
		try {
			bind(statement, entity);
			statement.b.executeInsert();
		} finally {
			c(statement);
		}
	}
}
