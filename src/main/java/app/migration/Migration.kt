package app.migration

import gg.h_2
import u3.Database

/**
 * Describes how to change a database schema from one version to another.
 *
 * @property startVersion The database version before this migration runs.
 * @property endVersion The database version after this migration runs.
 */
public abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {
    /**
     * Runs the migration on [db].
     *
     * The default implementation throws, so subclasses that migrate through this
     * database type have to override it.
     *
     * @param db The database instance.
     */
    open fun migrate(db: Database) {
        // Reached only when a subclass does not override this method; callers using this database
        // type must supply an override.
        throw h_2("Migration functionality with a " +
            "SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding " +
            "the migrate(SupportSQLiteDatabase) function.")
    }
}
