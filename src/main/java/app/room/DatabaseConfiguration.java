/*
 * Immutable holder of the settings used to open a Room database, with one rule that decides
 * whether a version change needs a migration. The constructor copies its arguments into final
 * fields. The multiInstance and version arguments are not kept.
 */
package app.room;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseConfiguration {
	public final SupportSQLiteOpenHelper.Factory config;
	public final RoomDatabase.MigrationContainer callback;
	public final Context context;
	public final String name;
	public final boolean allowDestructiveMigrationOnDowngrade;
	public final boolean requireMigration;
	public final List<RoomDatabase.Callback> observers;
	public final Executor queryExecutor;
	public final Executor transactionExecutor;

	public DatabaseConfiguration(Context context, String str, SupportSQLiteOpenHelper.Factory config, RoomDatabase.MigrationContainer callback, ArrayList observers, boolean multiInstance, int version, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade) {
		this.config = config;
		this.context = context;
		this.name = str;
		this.callback = callback;

		// The caller's list is stored by reference, so later changes to that list show through
		// this field.
		this.observers = observers;
		this.queryExecutor = queryExecutor;
		this.transactionExecutor = transactionExecutor;
		this.requireMigration = requireMigration;
		this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
	}

	/**
	 * A downgrade returns false when destructive downgrades are allowed; for example, 5 to 3 gives
	 * false. Any other change returns requireMigration; for example, 3 to 5 gives whatever that
	 * flag holds.
	 */
	public final boolean isMigrationRequired(int oldVersion, int newVersion) {
		if ((oldVersion > newVersion) && this.allowDestructiveMigrationOnDowngrade) return false;
		return requireMigration;
	}
}
