/*
 * Declares the one Room database holding the v_game table and the VArchiveEntity table, built
 * lazily from the application context on the first getInstance() call. On open, Room runs the
 * registered migrations in order from the stored version up to VERSION. If no chain of migrations
 * reaches VERSION, fallbackToDestructiveMigration drops and recreates the tables, which loses
 * every stored game and archive.
 */
package com.gh.vspace.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.vspace2.GameJsonConverter
import app.vspace2.VArchiveDao
import app.vspace2.VGameDao
import app.config.AppHolder

@Database(
    entities = [VGameEntity::class, VArchiveEntity::class],
    exportSchema = false,
    version = VGameDatabase.VERSION
)
@TypeConverters(GameJsonConverter::class)
abstract class VGameDatabase : RoomDatabase() {
    companion object {
        const val DB_NAME = "v_game_database.db"
        /**
         * Raise this with every entity change and add a matching migration, or upgrades fall
         * through to the destructive fallback.
         */
        const val VERSION = 3

        private fun buildDatabase(context: Context): VGameDatabase {
            return Room.databaseBuilder(context, VGameDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                // the archive models read the local archives while they are built
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build one
         * instance; AppHolder.getApp() must already return the application by then.
         */
        private val instanceProvider = lazy { buildDatabase(AppHolder.getApp()) }

        fun getInstance() = instanceProvider.value

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room checks the migrated table against VArchiveEntity, so these columns must
                // match its fields; NOT NULL follows the non-null Kotlin types, and isLocal is
                // missing here because version 3 adds it.
                database.execSQL("CREATE TABLE VArchiveEntity (id TEXT NOT NULL PRIMARY KEY,gameId TEXT NOT NULL,name TEXT NOT NULL,descContent TEXT NOT NULL,url TEXT NOT NULL,configUrl TEXT NOT NULL,md5 TEXT NOT NULL,time INTEGER NOT NULL,type INTEGER NOT NULL,filePath TEXT NOT NULL,gameVersion TEXT NOT NULL)")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A NOT NULL column added to a table that already has rows needs a default, so
                // existing archives get isLocal 0.
                database.execSQL("Alter TABLE VArchiveEntity add isLocal INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    /**
     * Room generates the bodies of these DAO accessors.
     */
    abstract fun gameDao(): VGameDao

    abstract fun archiveDao(): VArchiveDao
}
