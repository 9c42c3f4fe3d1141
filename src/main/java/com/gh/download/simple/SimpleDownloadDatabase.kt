package com.gh.download.simple

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.config.AppHolder
import app.download.DownloadStatusMapper
import app.download.SimpleDownloadDao

@Database(entities = [SimpleDownloadEntity::class], exportSchema = false, version = SimpleDownloadDatabase.VERSION)
@TypeConverters(DownloadStatusMapper::class)
internal abstract class SimpleDownloadDatabase : RoomDatabase() {
    companion object {
        const val DB_NAME = "simple_download_database.db"
        const val VERSION = 1

        private fun buildDatabase(context: Context): SimpleDownloadDatabase {
            return Room.databaseBuilder(context, SimpleDownloadDatabase::class.java, DB_NAME)
                .fallbackToDestructiveMigration()
                .build()
        }

        private val instanceProvider = lazy { buildDatabase(AppHolder.getApp()) }

        @JvmStatic
        fun getInstance() = instanceProvider.value
    }

    abstract val downloadDao: SimpleDownloadDao
}
