/*
 * Defines the Room database that holds six entity tables in a file named
 * USER_TRACK_HISTORY_DATABASE, and exposes one DAO per table. A single database object is built
 * lazily on the first read of instance, and every schema step from version 2 to 14 is registered
 * on the builder. When Room opens an older file, it runs those migrations in ascending order, each
 * one altering or creating tables with raw SQL. The file therefore reaches version 14 before any
 * DAO query touches it. The converters listed on the class let Room store entity fields whose
 * types are not plain column types.
 */
package com.gh.common.history

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.json.ActivityLabelListJson
import app.json.CommunityJson
import app.json.CountJson
import app.json.IconFloatJson
import app.json.MeConverter
import app.json.SimpleGameListJson
import app.json.StringListJson
import app.json.TagInfoListJson
import app.json.TagStyleJson
import app.json.TagStyleListJson
import app.json.ThumbnailJson
import app.json.TimeJson
import app.json.UserJson
import app.config.AppHolder
import app.room.dao.AnswerHistoryDao
import app.room.dao.ArticleDao
import app.room.dao.GamesCollectionDao
import app.room.dao.HistoryGameDao
import app.room.dao.MyVideoDao
import app.room.dao.NewsHistoryDao
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.HistoryGameEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.NewsEntity
import com.gh.gamecenter.feature.room.converter.CommunityVideoConverter
import com.gh.gamecenter.feature.room.converter.ImageInfoListConverter
import com.gh.gamecenter.feature.room.converter.QuestionsConverter
import com.gh.gamecenter.feature.room.converter.SectionConverter
import com.gh.gamecenter.feature.room.converter.StringListConverter
import com.gh.gamecenter.feature.room.converter.UserEntityConverter
import com.gh.gamecenter.feature.room.converter.VideoInfoConverter

/**
 * Raising version requires a matching Migration below, registered in databaseLazy, or Room cannot
 * open files stored at the old version. exportSchema is false, so no schema file is written at
 * build time.
 */
@Database(
    entities = [AnswerEntity::class, ArticleEntity::class, NewsEntity::class, HistoryGameEntity::class, MyVideoEntity::class, GamesCollectionEntity::class],
    version = 14,
    exportSchema = false
)
/**
 * Room picks a converter by field type, so every non-column field type used by these entities must
 * be handled by one of these classes, or annotation processing fails.
 */
@TypeConverters(CountJson::class, CommunityJson::class, TimeJson::class, UserEntityConverter::class, ThumbnailJson::class, TagStyleListJson::class, TagStyleJson::class, StringListJson::class, StringListConverter::class, CommunityVideoConverter::class, UserJson::class, ImageInfoListConverter::class, VideoInfoConverter::class, QuestionsConverter::class, MeConverter::class, SimpleGameListJson::class, TagInfoListJson::class, ActivityLabelListJson::class, IconFloatJson::class, SectionConverter::class)
abstract class HistoryDatabase : RoomDatabase() {

    /**
     * Room generates the implementation behind each abstract DAO property, and callers reach them
     * through instance.
     */
    abstract val newsDao: NewsHistoryDao

    abstract val myVideoDao: MyVideoDao

    abstract val articleDao: ArticleDao

    abstract val answerDao: AnswerHistoryDao

    abstract val historyGameDao: HistoryGameDao

    abstract val gamesCollectionDao: GamesCollectionDao

    companion object {

        /**
         * A migration runs only when the stored version equals its start version. For example, a
         * file at version 9 runs 9→10, 10→11, 11→12, 12→13 and 13→14, in that order.
         */
        val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only allows adding a NOT NULL column when a non-null default is given, so
                // existing rows receive 0.
                database.execSQL("Alter TABLE HistoryGameEntity add isDorsaniaExist INTEGER NOT NULL DEFAULT 0")
            }
        }

        val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows already stored in both tables get an empty string for videos.
                database.execSQL("Alter TABLE AnswerEntity add videos TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add videos TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The table is created outright because it first exists at version 5. Later steps
                // only add title, commentCount and user to it.
                database.execSQL("CREATE TABLE MyVideoEntity(id TEXT NOT NULL PRIMARY KEY,poster TEXT NOT NULL DEFAULT '',url TEXT NOT NULL DEFAULT '',vote INTEGER NOT NULL DEFAULT 0,length INTEGER NOT NULL DEFAULT 0,time INTEGER NOT NULL DEFAULT 0,videoStreamRecord INTEGER NOT NULL DEFAULT 0,status TEXT NOT NULL DEFAULT '')")
            }
        }

        val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Three statements are needed because SQLite's ALTER TABLE adds one column per
                // statement.
                database.execSQL("Alter TABLE MyVideoEntity add title TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE MyVideoEntity add commentCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("Alter TABLE MyVideoEntity add user TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This column is nullable but has a default, so rows already present get '' rather
                // than NULL.
                database.execSQL("Alter TABLE HistoryGameEntity add iconSubscript TEXT DEFAULT ''")
            }
        }

        val migration7To8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("Alter TABLE ArticleEntity add images TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add imagesInfo TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE AnswerEntity add imagesInfo TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration8To9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both tables get the same columns in this step, except questions, which only the
                // article table receives.
                database.execSQL("Alter TABLE ArticleEntity add des TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add url TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add videoInfo TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add poster TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add length INTEGER NOT NULL DEFAULT 0")
                database.execSQL("Alter TABLE ArticleEntity add status TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add content TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add questions TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE AnswerEntity add des TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE AnswerEntity add url TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE AnswerEntity add videoInfo TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE AnswerEntity add poster TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE AnswerEntity add length INTEGER NOT NULL DEFAULT 0")
                database.execSQL("Alter TABLE AnswerEntity add status TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE AnswerEntity add content TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration9To10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // tags, games, count, user and me are nullable, while title, intro, cover,
                // display, stamp and orderTag are not. No defaults are given because the table
                // starts empty.
                database.execSQL("CREATE TABLE GamesCollectionEntity (id TEXT NOT NULL PRIMARY KEY, tags TEXT, games TEXT, title TEXT NOT NULL, intro TEXT NOT NULL, cover TEXT NOT NULL, display TEXT NOT NULL, stamp TEXT NOT NULL, count TEXT, user TEXT, me TEXT, orderTag INTEGER NOT NULL)")
            }
        }

        val migration10To11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable with a default, so collections stored before version 11
                // get '' instead of NULL.
                database.execSQL("Alter TABLE GamesCollectionEntity add activityTags TEXT DEFAULT ''")
            }
        }

        val migration11To12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("Alter TABLE HistoryGameEntity add subtitle TEXT NOT NULL DEFAULT ''")
                // No default is given, so every existing row gets NULL for subtitleStyle, unlike
                // subtitle, which gets ''.
                database.execSQL("Alter TABLE HistoryGameEntity add subtitleStyle TEXT")
            }
        }

        val migration12To13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL for this column.
                database.execSQL("Alter TABLE HistoryGameEntity add iconFloat TEXT")
            }
        }

        val migration13To14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every article stored before version 14 is tagged 'community_article', and the
                // other two new columns start empty.
                database.execSQL("Alter TABLE ArticleEntity add type TEXT NOT NULL DEFAULT 'community_article'")
                database.execSQL("Alter TABLE ArticleEntity add sections TEXT NOT NULL DEFAULT ''")
                database.execSQL("Alter TABLE ArticleEntity add tagActivityName TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads of
         * instance build only one database. Building does not open the file: Room opens it, and
         * runs any pending migrations, on the first database access.
         */
        private val databaseLazy = lazy {
            // Every migration from 2 to 14 must stay registered, because a device may still hold
            // any older version and Room needs an unbroken chain of steps to reach 14.
            Room.databaseBuilder(
                AppHolder.getApp(),
                HistoryDatabase::class.java,
                "USER_TRACK_HISTORY_DATABASE"
            ).addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .addMigrations(migration4To5)
                .addMigrations(migration5To6)
                .addMigrations(migration6To7)
                .addMigrations(migration7To8)
                .addMigrations(migration8To9)
                .addMigrations(migration9To10)
                .addMigrations(migration10To11)
                .addMigrations(migration11To12)
                .addMigrations(migration12To13)
                .addMigrations(migration13To14)
                .build()
        }

        /**
         * Each read after the first returns the same database object.
         */
        val instance: HistoryDatabase
            get() = databaseLazy.value
    }

}
