/*
 * Room database base that exposes a single history DAO to implement.
 */
package com.zenrolio.aicalc.database

import androidx.room.RoomDatabase
import history.HistoryDaoApi

internal abstract class AppDatabase : RoomDatabase() {
    abstract val historyDao: HistoryDaoApi
}
