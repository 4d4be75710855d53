/*
 * Builds and checks the SQLite schema Room uses for this database at version 1: a single history
 * table of id, expression, result and timestamp. Room calls createAllTables on a new file, and
 * dropAllTables is its destructive counterpart. Room compares the hash written into
 * room_master_table with the one given to the constructor on later opens. onOpen hooks each opened
 * connection into the invalidation tracker, and onValidateSchema compares the live table with the
 * shape the entity expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package schema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Creates, checks and opens the app database (version 1): one table, history.
 */
class AppDatabaseOpenDelegate(private val database: RoomDatabase) :
    RoomOpenDelegate(1, "428ec1d3d23bbcc7726a042dc958b6e5", "428ec1d3d23bbcc7726a042dc958b6e5") {

    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expression` TEXT NOT NULL, `result` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row, so running creation again overwrites the stored
        // hash instead of adding a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '428ec1d3d23bbcc7726a042dc958b6e5')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `history`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection, so history flows see later writes.
        database.invalidationTracker.internalInit(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the full-text-search sync triggers Room keeps, before any migration statements
        // run.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columns = LinkedHashMap<String, TableInfo.Column>()
        // Primary-key position 1 marks id as the only key column, and 0 marks the other columns as
        // outside the key; the true argument makes each one NOT NULL.
        columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        columns["expression"] = TableInfo.Column("expression", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["result"] = TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val expected = TableInfo("history", columns, LinkedHashSet(), LinkedHashSet())
        val existing = TableInfo.read(connection, "history")
        // Any difference in column name, type, nullability, key position or default fails the
        // whole check, and the message carries both table descriptions for comparison.
        if (expected != existing) {
            return ValidationResult(false, "history(history.ExchangeRateEntity).\n Expected:\n$expected\n Found:\n$existing")
        }
        return ValidationResult(true, null)
    }
}
