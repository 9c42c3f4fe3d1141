/*
 * Room database for the app's local tables at schema version 23, with a chain of hand-written
 * migrations from version 2 upward. A single instance is built in DatabaseHolder the first time
 * that class is touched. getDatabase and the abstract DAO getters are how the rest of the app
 * reaches the tables. When an upgrade has no migration path, fallbackToDestructiveMigration lets
 * Room drop and recreate the tables instead of failing, so a gap in the chain loses local data
 * rather than crashing.
 */
package com.gh.gamecenter.room;

import com.gh.common.videolog.VideoRecordEntity;
import com.gh.gamecenter.entity.CommentDraft;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.entity.GameCollectionDraft;
import com.gh.gamecenter.entity.HomePluggableFilterEntity;
import com.gh.gamecenter.entity.SignEntity;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.entity.SimulatorGameRecordEntity;
import com.gh.gamecenter.feature.room.converter.VideoInfoConverter;
import com.gh.gamecenter.video.upload.UploadEntity;
import app.config.AppHolder;

import androidx.annotation.NonNull;

import app.filter.PackageNameDao;
import app.filter.PackageNameEntity;

import app.json.ActivityLabelListJson;
import app.json.ApkListJson;
import app.json.MeConverter;
import app.json.SimpleGameJson;
import app.json.SimpleGameListJson;
import app.json.SimulatorJson;
import app.json.StringListJson;
import app.json.TagInfoListJson;
import app.json.TagStyleListJson;

import app.room.dao.AnswerDao;
import app.room.dao.CommentDraftDao;
import app.room.dao.ForumDao;
import app.room.dao.GameCollectionDraftDao;
import app.room.dao.HomePluggableFilterDao;
import app.room.dao.SignDao;
import app.room.dao.SimulatorDao;
import app.room.dao.UploadDao;

import videolog.VideoRecordDao;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Converters listed here apply database-wide, to every entity and DAO in this class.
 */
@TypeConverters({StringListJson.class, TagStyleListJson.class, SimulatorJson.class,
        ApkListJson.class, SimpleGameJson.class, VideoInfoConverter.class, MeConverter.class,
        SimpleGameListJson.class, TagInfoListJson.class, ActivityLabelListJson.class})
@Database(entities = {SignEntity.class, AnswerEntity.class, UploadEntity.class, CommentDraft.class,
        HomePluggableFilterEntity.class, VideoRecordEntity.class, SimulatorGameRecordEntity.class,
        ForumEntity.class, GameCollectionDraft.class,
        PackageNameEntity.class},
        version = 23,
        exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {


    // Returns the holder's single instance; the first call triggers DatabaseHolder's class
    // initialization, which builds the database.
    public static AppDatabase getDatabase() {
        return DatabaseHolder.getInstance();
    }

    // Room generates the implementations of these DAO getters.
    public abstract SignDao getSignDao();

    public abstract AnswerDao getAnswerDao();

    public abstract UploadDao getUploadDao();

    public abstract CommentDraftDao getCommentDraftDao();

    public abstract HomePluggableFilterDao getHomePluggableFilterDao();

    public abstract SimulatorDao getSimulatorGameRecordDao();

    public abstract ForumDao getForumDao();

    public abstract GameCollectionDraftDao getGameCollectionDraftDao();

    public abstract PackageNameDao getPackageNameDao();

    public abstract VideoRecordDao getVideoRecordDao();

    // Goes straight from 2 to 4 and creates the first two tables. No migration starts at 1 or at
    // 3, so a database at either version has no path and is recreated empty.
    public static final Migration MIGRATION_2_4 = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE SignEntity(id TEXT NOT NULL PRIMARY KEY, " +
                    "experience INTEGER NOT NULL, serialSign INTEGER NOT NULL, " +
                    "coefficients INTEGER NOT NULL, lastTime INTEGER NOT NULL, " +
                    "title TEXT, data TEXT)");
            database.execSQL("CREATE TABLE AnswerEntity(primaryKey TEXT NOT NULL PRIMARY KEY, " +
                    "communityId TEXT, orderTag INTEGER NOT NULL, id TEXT, " +
                    "sequenceId TEXT, brief TEXT, images TEXT NOT NULL, " +
                    "vote INTEGER NOT NULL, user TEXT NOT NULL, questions TEXT NOT NULL, " +
                    "communityName TEXT, commentCount INTEGER NOT NULL)");
        }
    };

    // SQLite needs a non-null default when adding a NOT NULL column, so existing answer rows get
    // active = 1.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("Alter TABLE AnswerEntity add active INTEGER NOT NULL DEFAULT 1");
        }
    };

    // Empty migrations change no table; they keep the path continuous, so a database at this
    // version is upgraded instead of wiped.
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    // articleTitle is nullable, so old rows hold NULL; type is NOT NULL, and old rows get an empty
    // string.
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("Alter TABLE AnswerEntity add articleTitle TEXT");
            database.execSQL("Alter TABLE AnswerEntity add type TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // There is no NOT NULL here, so existing rows get NULL for time.
            database.execSQL("ALTER TABLE AnswerEntity add time INTEGER");
        }
    };

    // Another no-op step that only keeps the chain continuous.
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("Alter TABLE AnswerEntity add videos TEXT NOT NULL DEFAULT ''");
            // key is quoted with backticks because KEY is an SQL keyword.
            database.execSQL("CREATE TABLE UploadEntity(uploadFilePath TEXT NOT NULL PRIMARY KEY, " +
                    "domain TEXT NOT NULL, `key` TEXT NOT NULL, success INTEGER NOT NULL)");
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The draft table starts without pictureList; that column is added at version 20.
            database.execSQL("CREATE TABLE CommentDraft(id TEXT NOT NULL PRIMARY KEY, draft TEXT NOT NULL)");
        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column is nullable, so uploads saved before this version keep NULL for fileMD5.
            database.execSQL("Alter TABLE UploadEntity add fileMD5 TEXT");
        }
    };

    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Two tables are created in one step: the pluggable-filter table keyed by package
            // name, and VideoRecord keyed by id.
            database.execSQL("CREATE TABLE HomePluggableFilterEntity (pkgName TEXT NOT NULL PRIMARY KEY, " +
                    "tag TEXT NOT NULL, active INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE VideoRecord (id TEXT NOT NULL PRIMARY KEY, " +
                    "videoId TEXT NOT NULL, time INTEGER NOT NULL)");
        }
    };

    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing answer rows get an empty string for imagesInfo.
            database.execSQL("Alter TABLE AnswerEntity add imagesInfo TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Flag and order columns default to 0, and text columns such as simulatorType and
            // category default to an empty string, while tagStyle is NOT NULL with no default.
            // Because the table is new, no existing row needs these defaults.
            database.execSQL("CREATE TABLE SimulatorGameRecordEntity (" +
                    "id TEXT NOT NULL PRIMARY KEY, " +
                    "icon TEXT, " +
                    "iconSubscript TEXT, " +
                    "name TEXT, " +
                    "brief TEXT, " +
                    "tag TEXT, " +
                    "isDorsaniaExist INTEGER NOT NULL DEFAULT 0, " +
                    "tagStyle TEXT NOT NULL, " +
                    "orderTag INTEGER NOT NULL DEFAULT 0, " +
                    "des TEXT, " +
                    "apk TEXT, " +
                    "apkNormal TEXT, " +
                    "simulatorType TEXT NOT NULL DEFAULT '', " +
                    "simulator TEXT, " +
                    "category TEXT NOT NULL DEFAULT '', " +
                    "isRecentlyPlayed INTEGER NOT NULL DEFAULT 0, " +
                    "isDeleted INTEGER NOT NULL DEFAULT 0" +
                    ")");
        }
    };

    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates the forum table with every column NOT NULL and no defaults, so each insert
            // must supply all ten values.
            database.execSQL("CREATE TABLE ForumEntity (" +
                    "id TEXT NOT NULL PRIMARY KEY, " +
                    "game TEXT NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "icon TEXT NOT NULL, " +
                    "isFollow INTEGER NOT NULL, " +
                    "isRecommend INTEGER NOT NULL, " +
                    "orderTag INTEGER NOT NULL, " +
                    "unread INTEGER NOT NULL, " +
                    "type TEXT NOT NULL, " +
                    "me TEXT NOT NULL" +
                    ")");

            // Seven new answer columns, each NOT NULL with a default: text columns get an empty
            // string, and length gets 0.
            database.execSQL("Alter TABLE AnswerEntity add des TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add url TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add videoInfo TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add poster TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add length INTEGER NOT NULL DEFAULT 0");
            database.execSQL("Alter TABLE AnswerEntity add status TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add content TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column is nullable with an empty-string default, so existing drafts read back as
            // an empty string, not NULL.
            database.execSQL("Alter TABLE CommentDraft add pictureList TEXT DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // tags and games may be NULL but default to an empty string; the other text columns
            // are NOT NULL with the same default.
            database.execSQL("CREATE TABLE GameCollectionDraft(" +
                    "primaryKey TEXT NOT NULL PRIMARY KEY, " +
                    "tags TEXT DEFAULT '', " +
                    "games TEXT DEFAULT '' , " +
                    "title TEXT NOT NULL DEFAULT '', " +
                    "intro TEXT NOT NULL DEFAULT '', " +
                    "cover TEXT NOT NULL DEFAULT '', " +
                    "display TEXT NOT NULL DEFAULT '')");
        }
    };

    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A single-column table keyed by package name.
            database.execSQL("CREATE TABLE FilterPackageNameEntity(packageName TEXT NOT NULL PRIMARY KEY)");
        }
    };

    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Last step of the chain; it ends at the version in @Database, so a later version
            // needs a new step here and in the builder.
            database.execSQL("Alter TABLE GameCollectionDraft add activityTags TEXT DEFAULT ''");
        }
    };

    public static class DatabaseHolder {
        /**
         * Built once at class initialization from the application that AppHolder.getApp returns,
         * so that must be set before the first getDatabase call. The migrations are listed by
         * hand, and Room links them into a path from the device's stored version to 23. A
         * migration left out of this list breaks that path and triggers the destructive fallback.
         */
        public static final AppDatabase INSTANCE = Room.databaseBuilder(AppHolder.getApp(),
                AppDatabase.class, "gh-db")
                .addMigrations(MIGRATION_2_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                        MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
                        MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16,
                        MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20,
                        MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23)
                .fallbackToDestructiveMigration().build();

        public static AppDatabase getInstance() {
            return INSTANCE;
        }
    }

    // Same name as the literal passed to the builder; the builder does not read this constant, so
    // both must change together to keep pointing at the same file.
    public static final String DATABASE_NAME = "gh-db";
}
