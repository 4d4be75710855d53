/*
 * Concrete Room database wiring: it lazily builds one HistoryDao bound to this database, watches
 * only the "history" table for invalidation, hands schema opening to AppDatabaseOpenDelegate,
 * declares no auto-migrations and registers the type converters the history DAO needs.
 */
package com.zenrolio.aicalc.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.data2.HistoryDao
import history.HistoryDaoApi
import schema.AppDatabaseOpenDelegate
import kotlin.reflect.KClass

internal class AppDatabase_Impl : AppDatabase() {
    /**
     * lazy gives one DAO per database instance, created on the first read of historyDao.
     */
    private val daoLazy = lazy { HistoryDao(this) }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    override val historyDao: HistoryDaoApi
        get() = daoLazy.value

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty because there are no shadow tables or views to track.
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "history")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return AppDatabaseOpenDelegate(this)
    }

    override fun clearAllTables() {
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Ties HistoryDaoApi to the converter classes that HistoryDao.store() returns, so Room can
        // check that they are supplied.
        map.put(HistoryDaoApi::class, HistoryDao.store())
        return map
    }

    companion object {
        @JvmField
        val Db = 0
    }
}
