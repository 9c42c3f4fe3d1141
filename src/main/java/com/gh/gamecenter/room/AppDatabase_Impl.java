/*
 * Backs the app's Room database of ten tables. It creates, drops, validates and clears those
 * tables, sets up change tracking, and hands out one lazily built data-access object per table
 * group. Room calls createOpenHelper to get a SQLite helper whose delegate does three things: it
 * builds the tables on a fresh file, checks an existing file's columns against the expected
 * layouts, and records the open database for the invalidation tracker. Every DAO is constructed
 * with this database instance, so its queries go through this helper and tracker. The ten table
 * names appear in createAllTables, dropAllTables, clearAllTables, createInvalidationTracker and
 * onValidateSchema, and all five places must change together.
 */
package com.gh.gamecenter.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.room.dao.AnswerDao;
import app.room.dao.AnswerDaoImpl;
import app.room.dao.CommentDraftDao;
import app.room.dao.CommentDraftDaoImpl;
import app.room.dao.ForumDao;
import app.room.dao.ForumDao2;
import app.room.dao.GameCollectionDraftDao;
import app.room.dao.GameCollectionDraftDao2;
import app.room.dao.HomePluggableFilterDao;
import app.room.dao.HomePluggableFilterDaoImpl;
import app.room.dao.SignDao;
import app.room.dao.SignDaoImpl;
import app.room.dao.SimulatorDao;
import app.room.dao.SimulatorGameDao;
import app.room.dao.UploadDao;
import app.room.dao.UploadDaoImpl;
import app.filter.PackageFilterDaoImpl;
import app.filter.PackageNameDao;
import videolog.VideoRecordDao;
import videolog.VideoRecordDaoImpl;

/**
 * Concrete database handed to callers of AppDatabase. Every DAO getter below uses the same
 * double-checked pattern, and every one of them locks on this object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances, each null until its getter first runs. They are volatile so that a
   * thread reading a non-null value on the unlocked fast path also sees the fully constructed
   * object.
   */
  public volatile SignDao signDao;

  public volatile AnswerDao answerDao;

  public volatile UploadDao uploadDao;

  public volatile CommentDraftDao commentDraftDao;

  public volatile HomePluggableFilterDao homePluggableFilterDao;

  public volatile VideoRecordDao videoRecordDao;

  /**
   * Holds the SimulatorGameDao built by getSimulatorGameRecordDao, stored under the SimulatorDao
   * type.
   */
  public volatile SimulatorDao simulatorDao;

  /**
   * Holds the ForumDao2 instance built by getForumDao.
   */
  public volatile ForumDao forumDao;

  /**
   * Holds the GameCollectionDraftDao2 instance built by getGameCollectionDraftDao.
   */
  public volatile GameCollectionDraftDao gameCollectionDraftDao;

  /**
   * Holds the PackageFilterDaoImpl instance built by getPackageNameDao.
   */
  public volatile PackageNameDao packageNameDao;

  /**
   * Returns the cached AnswerDao and builds it at most once. After the first call, the unlocked
   * read answers every call without taking the monitor. Only callers that saw null fall into the
   * synchronized block.
   */
  @Override
  public AnswerDao getAnswerDao() {
    if (answerDao != null) {
      return answerDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock because another thread may have assigned the field
        // between the first read and acquiring the monitor. Without it, two racing threads could
        // each construct their own AnswerDaoImpl.
        if(answerDao == null) {
          answerDao = new AnswerDaoImpl(this);
        }
        // Returning from inside the lock gives the caller whichever instance won, whether this
        // thread built it or found it already set.
        return answerDao;
      }
    }
  }

  /**
   * Same once-only construction for the comment draft DAO, backed by CommentDraftDaoImpl. Because
   * the lock is this database object, first-time builds of different DAOs briefly wait on one
   * another.
   */
  @Override
  public CommentDraftDao getCommentDraftDao() {
    if (commentDraftDao != null) {
      return commentDraftDao;
    } else {
      synchronized(this) {
        if(commentDraftDao == null) {
          commentDraftDao = new CommentDraftDaoImpl(this);
        }
        return commentDraftDao;
      }
    }
  }

  /**
   * Lazily builds the forum DAO as a ForumDao2 bound to this database, using the same re-check
   * under the lock.
   */
  @Override
  public ForumDao getForumDao() {
    if (forumDao != null) {
      return forumDao;
    } else {
      synchronized(this) {
        if(forumDao == null) {
          forumDao = new ForumDao2(this);
        }
        return forumDao;
      }
    }
  }

  /**
   * Lazily builds the game collection draft DAO as a GameCollectionDraftDao2, with the same
   * double-checked locking as the other getters.
   */
  @Override
  public GameCollectionDraftDao getGameCollectionDraftDao() {
    if (gameCollectionDraftDao != null) {
      return gameCollectionDraftDao;
    } else {
      synchronized(this) {
        if(gameCollectionDraftDao == null) {
          gameCollectionDraftDao = new GameCollectionDraftDao2(this);
        }
        return gameCollectionDraftDao;
      }
    }
  }

  /**
   * Lazily builds HomePluggableFilterDaoImpl once and returns the same instance on every later
   * call.
   */
  @Override
  public HomePluggableFilterDao getHomePluggableFilterDao() {
    if (homePluggableFilterDao != null) {
      return homePluggableFilterDao;
    } else {
      synchronized(this) {
        if(homePluggableFilterDao == null) {
          homePluggableFilterDao = new HomePluggableFilterDaoImpl(this);
        }
        return homePluggableFilterDao;
      }
    }
  }

  /**
   * Lazily builds the package name DAO as a PackageFilterDaoImpl. It is the DAO that reads and
   * writes the one-column FilterPackageNameEntity table.
   */
  @Override
  public PackageNameDao getPackageNameDao() {
    if (packageNameDao != null) {
      return packageNameDao;
    } else {
      synchronized(this) {
        if(packageNameDao == null) {
          packageNameDao = new PackageFilterDaoImpl(this);
        }
        return packageNameDao;
      }
    }
  }

  /**
   * Lazily builds SignDaoImpl once. Concurrent first callers all receive the single instance
   * stored in signDao.
   */
  @Override
  public SignDao getSignDao() {
    if (signDao != null) {
      return signDao;
    } else {
      synchronized(this) {
        if(signDao == null) {
          signDao = new SignDaoImpl(this);
        }
        return signDao;
      }
    }
  }

  /**
   * The getter name differs from the field and class names. It returns a SimulatorGameDao stored
   * in simulatorDao, built once under the lock.
   */
  @Override
  public SimulatorDao getSimulatorGameRecordDao() {
    if (simulatorDao != null) {
      return simulatorDao;
    } else {
      synchronized(this) {
        if(simulatorDao == null) {
          simulatorDao = new SimulatorGameDao(this);
        }
        return simulatorDao;
      }
    }
  }

  /**
   * Lazily builds UploadDaoImpl once, following the same fast-path read and locked re-check.
   */
  @Override
  public UploadDao getUploadDao() {
    if (uploadDao != null) {
      return uploadDao;
    } else {
      synchronized(this) {
        if(uploadDao == null) {
          uploadDao = new UploadDaoImpl(this);
        }
        return uploadDao;
      }
    }
  }

  /**
   * Lazily builds VideoRecordDaoImpl once and caches it in the volatile field for lock-free reads
   * afterwards.
   */
  @Override
  public VideoRecordDao getVideoRecordDao() {
    if (videoRecordDao != null) {
      return videoRecordDao;
    } else {
      synchronized(this) {
        if(videoRecordDao == null) {
          videoRecordDao = new VideoRecordDaoImpl(this);
        }
        return videoRecordDao;
      }
    }
  }

  /**
   * Empties all ten tables in one transaction and then tries to compact the file. The DAO
   * instances stay cached, and the tables themselves and room_master_table are left in place.
   */
  @Override
  public void clearAllTables() {
    // Guards against running this blocking work on the main thread before any database access
    // happens.
    super.assertNotMainThread();
    // Getting the writable database may itself open the file and run the create or validate
    // callbacks before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes commit together. If any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction rolls everything back, leaving every table as it was.
      super.beginTransaction();
      // The order of deletes is free because no table declares a foreign key; every foreign-key
      // set in onValidateSchema is empty.
      _db.execSQL("DELETE FROM `SignEntity`");
      _db.execSQL("DELETE FROM `AnswerEntity`");
      _db.execSQL("DELETE FROM `UploadEntity`");
      _db.execSQL("DELETE FROM `CommentDraft`");
      _db.execSQL("DELETE FROM `HomePluggableFilterEntity`");
      _db.execSQL("DELETE FROM `VideoRecord`");
      _db.execSQL("DELETE FROM `SimulatorGameRecordEntity`");
      _db.execSQL("DELETE FROM `ForumEntity`");
      _db.execSQL("DELETE FROM `GameCollectionDraft`");
      _db.execSQL("DELETE FROM `FilterPackageNameEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed. The checkpoint and vacuum after it
      // therefore run even when a delete failed and was rolled back.
      super.endTransaction();
      // A FULL checkpoint moves committed pages from the write-ahead log into the main database
      // file. The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller wrapped this call in its own
      // transaction, inTransaction is still true after the nested endTransaction, so the vacuum is
      // skipped and the rows are gone without the file being compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that notifies observers when these tables change. The shadow-table and view
   * maps are empty because the schema declares no FTS tables and no views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the ten names listed here are watched. A table added to createAllTables but not here
    // would change without its observers being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SignEntity","AnswerEntity","UploadEntity","CommentDraft","HomePluggableFilterEntity","VideoRecord","SimulatorGameRecordEntity","ForumEntity","GameCollectionDraft","FilterPackageNameEntity");
  }

  /**
   * Wires the schema delegate into a RoomOpenHelper callback, then asks the configuration's
   * factory for the actual SQLite helper. Table creation, validation and open bookkeeping all
   * happen through that callback when the database is first opened.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 23 is the schema version given to the delegate for the table layout defined below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table has a single-column PRIMARY KEY. In the validation columns this shows as
        // position 1 on that column and 0 on all others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SignEntity` (`id` TEXT NOT NULL, `experience` INTEGER NOT NULL, `serialSign` INTEGER NOT NULL, `coefficients` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `title` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerEntity` (`primaryKey` TEXT NOT NULL, `communityId` TEXT, `orderTag` INTEGER NOT NULL, `id` TEXT, `sequenceId` TEXT, `brief` TEXT, `articleTitle` TEXT, `images` TEXT NOT NULL, `imagesInfo` TEXT NOT NULL, `videos` TEXT NOT NULL, `vote` INTEGER NOT NULL, `user` TEXT NOT NULL, `questions` TEXT NOT NULL, `communityName` TEXT, `commentCount` INTEGER NOT NULL, `active` INTEGER NOT NULL, `type` TEXT NOT NULL, `time` INTEGER, `des` TEXT NOT NULL, `url` TEXT NOT NULL, `videoInfo` TEXT NOT NULL, `poster` TEXT NOT NULL, `length` INTEGER NOT NULL, `status` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadEntity` (`uploadFilePath` TEXT NOT NULL, `fileMD5` TEXT, `domain` TEXT NOT NULL, `key` TEXT NOT NULL, `success` INTEGER NOT NULL, PRIMARY KEY(`uploadFilePath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentDraft` (`id` TEXT NOT NULL, `draft` TEXT NOT NULL, `pictureList` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomePluggableFilterEntity` (`pkgName` TEXT NOT NULL, `tag` TEXT NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`pkgName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoRecord` (`id` TEXT NOT NULL, `videoId` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimulatorGameRecordEntity` (`id` TEXT NOT NULL, `icon` TEXT, `iconSubscript` TEXT, `name` TEXT, `brief` TEXT, `tag` TEXT, `isDorsaniaExist` INTEGER NOT NULL, `tagStyle` TEXT NOT NULL, `orderTag` INTEGER NOT NULL, `des` TEXT, `apk` TEXT, `apkNormal` TEXT, `simulatorType` TEXT NOT NULL, `simulator` TEXT, `category` TEXT NOT NULL, `isRecentlyPlayed` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ForumEntity` (`id` TEXT NOT NULL, `game` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `isFollow` INTEGER NOT NULL, `isRecommend` INTEGER NOT NULL, `orderTag` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `type` TEXT NOT NULL, `me` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameCollectionDraft` (`primaryKey` TEXT NOT NULL, `tags` TEXT, `games` TEXT, `activityTags` TEXT, `title` TEXT NOT NULL, `intro` TEXT NOT NULL, `cover` TEXT NOT NULL, `display` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterPackageNameEntity` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        // room_master_table is not one of the ten entity tables. It is never cleared, dropped here
        // or tracked, and holds one identity row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the master table at one row even if creation runs
        // again. The stored hash literal is the same string passed as the first hash argument to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cdf6c92b3ccb2530765e3c6bb666aeb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SignEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentDraft`");
        _db.execSQL("DROP TABLE IF EXISTS `HomePluggableFilterEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `SimulatorGameRecordEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ForumEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GameCollectionDraft`");
        _db.execSQL("DROP TABLE IF EXISTS `FilterPackageNameEntity`");
        // mCallbacks may be null when no callbacks were registered. Every callback loop in this
        // delegate checks for that first.
        if (mCallbacks != null) {
          // The size is read once before looping, and each callback is invoked in registration
          // order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is recorded before the tracker is initialized, so the tracker and
        // anything the callbacks trigger use this same connection.
        mDatabase = _db;
        // The tracker is set up before user callbacks run, so a callback receives a database whose
        // change tracking is already in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count, here 7 puts for SignEntity.
        final HashMap<String, TableInfo.Column> _columnsSignEntity = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, declared type, notNull, primary-key position, default
        // value and origin. Here id is TEXT, non-null and the only key column (position 1), while
        // title and data are nullable with position 0.
        _columnsSignEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("serialSign", new TableInfo.Column("serialSign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("coefficients", new TableInfo.Column("coefficients", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, and the same holds for every
        // other table checked below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignEntity = new TableInfo("SignEntity", _columnsSignEntity, _foreignKeysSignEntity, _indicesSignEntity);
        // Reads the table's actual definition from the open SQLite file so it can be compared
        // field by field with the expected one.
        final TableInfo _existingSignEntity = TableInfo.read(_db, "SignEntity");
        // If an installed file declared title as NOT NULL, equals would fail here. The method
        // would return at once with SignEntity's expected and found layouts, and later tables
        // would not be checked.
        if (! _infoSignEntity.equals(_existingSignEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SignEntity(com.gh.gamecenter.entity.SignEntity).\n"
                  + " Expected:\n" + _infoSignEntity + "\n"
                  + " Found:\n" + _existingSignEntity);
        }
        // AnswerEntity has 25 columns and is keyed on primaryKey, not id. Its id is an ordinary
        // nullable TEXT column, and time is its only nullable INTEGER column.
        final HashMap<String, TableInfo.Column> _columnsAnswerEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsAnswerEntity.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("sequenceId", new TableInfo.Column("sequenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("articleTitle", new TableInfo.Column("articleTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("imagesInfo", new TableInfo.Column("imagesInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("vote", new TableInfo.Column("vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("communityName", new TableInfo.Column("communityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerEntity = new TableInfo("AnswerEntity", _columnsAnswerEntity, _foreignKeysAnswerEntity, _indicesAnswerEntity);
        final TableInfo _existingAnswerEntity = TableInfo.read(_db, "AnswerEntity");
        if (! _infoAnswerEntity.equals(_existingAnswerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerEntity(com.gh.gamecenter.feature.entity.AnswerEntity).\n"
                  + " Expected:\n" + _infoAnswerEntity + "\n"
                  + " Found:\n" + _existingAnswerEntity);
        }
        // UploadEntity is keyed on uploadFilePath, so one row exists per file path. fileMD5 is its
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsUploadEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsUploadEntity.put("uploadFilePath", new TableInfo.Column("uploadFilePath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadEntity = new TableInfo("UploadEntity", _columnsUploadEntity, _foreignKeysUploadEntity, _indicesUploadEntity);
        final TableInfo _existingUploadEntity = TableInfo.read(_db, "UploadEntity");
        if (! _infoUploadEntity.equals(_existingUploadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UploadEntity(com.gh.gamecenter.video.upload.UploadEntity).\n"
                  + " Expected:\n" + _infoUploadEntity + "\n"
                  + " Found:\n" + _existingUploadEntity);
        }
        // CommentDraft is keyed on id, and pictureList is the only column allowed to be null.
        final HashMap<String, TableInfo.Column> _columnsCommentDraft = new HashMap<String, TableInfo.Column>(3);
        _columnsCommentDraft.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("pictureList", new TableInfo.Column("pictureList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentDraft = new TableInfo("CommentDraft", _columnsCommentDraft, _foreignKeysCommentDraft, _indicesCommentDraft);
        final TableInfo _existingCommentDraft = TableInfo.read(_db, "CommentDraft");
        if (! _infoCommentDraft.equals(_existingCommentDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentDraft(com.gh.gamecenter.entity.CommentDraft).\n"
                  + " Expected:\n" + _infoCommentDraft + "\n"
                  + " Found:\n" + _existingCommentDraft);
        }
        // Every HomePluggableFilterEntity column is non-null, and pkgName is the key, so each
        // package appears at most once.
        final HashMap<String, TableInfo.Column> _columnsHomePluggableFilterEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsHomePluggableFilterEntity.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePluggableFilterEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePluggableFilterEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePluggableFilterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePluggableFilterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePluggableFilterEntity = new TableInfo("HomePluggableFilterEntity", _columnsHomePluggableFilterEntity, _foreignKeysHomePluggableFilterEntity, _indicesHomePluggableFilterEntity);
        final TableInfo _existingHomePluggableFilterEntity = TableInfo.read(_db, "HomePluggableFilterEntity");
        if (! _infoHomePluggableFilterEntity.equals(_existingHomePluggableFilterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HomePluggableFilterEntity(com.gh.gamecenter.entity.HomePluggableFilterEntity).\n"
                  + " Expected:\n" + _infoHomePluggableFilterEntity + "\n"
                  + " Found:\n" + _existingHomePluggableFilterEntity);
        }
        // VideoRecord is keyed on id, which is separate from videoId, so several rows may share
        // one videoId. All three columns are non-null.
        final HashMap<String, TableInfo.Column> _columnsVideoRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoRecord = new TableInfo("VideoRecord", _columnsVideoRecord, _foreignKeysVideoRecord, _indicesVideoRecord);
        final TableInfo _existingVideoRecord = TableInfo.read(_db, "VideoRecord");
        if (! _infoVideoRecord.equals(_existingVideoRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoRecord(com.gh.common.videolog.VideoRecordEntity).\n"
                  + " Expected:\n" + _infoVideoRecord + "\n"
                  + " Found:\n" + _existingVideoRecord);
        }
        // SimulatorGameRecordEntity has 17 columns. All four INTEGER columns are non-null, and
        // among the TEXT columns only tagStyle, simulatorType and category are non-null.
        final HashMap<String, TableInfo.Column> _columnsSimulatorGameRecordEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsSimulatorGameRecordEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("iconSubscript", new TableInfo.Column("iconSubscript", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("isDorsaniaExist", new TableInfo.Column("isDorsaniaExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("tagStyle", new TableInfo.Column("tagStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("apk", new TableInfo.Column("apk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("apkNormal", new TableInfo.Column("apkNormal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("simulatorType", new TableInfo.Column("simulatorType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("simulator", new TableInfo.Column("simulator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("isRecentlyPlayed", new TableInfo.Column("isRecentlyPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimulatorGameRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimulatorGameRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimulatorGameRecordEntity = new TableInfo("SimulatorGameRecordEntity", _columnsSimulatorGameRecordEntity, _foreignKeysSimulatorGameRecordEntity, _indicesSimulatorGameRecordEntity);
        final TableInfo _existingSimulatorGameRecordEntity = TableInfo.read(_db, "SimulatorGameRecordEntity");
        if (! _infoSimulatorGameRecordEntity.equals(_existingSimulatorGameRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SimulatorGameRecordEntity(com.gh.gamecenter.feature.entity.SimulatorGameRecordEntity).\n"
                  + " Expected:\n" + _infoSimulatorGameRecordEntity + "\n"
                  + " Found:\n" + _existingSimulatorGameRecordEntity);
        }
        // All ten ForumEntity columns are declared non-null, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsForumEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsForumEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("game", new TableInfo.Column("game", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("isFollow", new TableInfo.Column("isFollow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("isRecommend", new TableInfo.Column("isRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("me", new TableInfo.Column("me", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForumEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForumEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForumEntity = new TableInfo("ForumEntity", _columnsForumEntity, _foreignKeysForumEntity, _indicesForumEntity);
        final TableInfo _existingForumEntity = TableInfo.read(_db, "ForumEntity");
        if (! _infoForumEntity.equals(_existingForumEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ForumEntity(com.gh.gamecenter.entity.ForumEntity).\n"
                  + " Expected:\n" + _infoForumEntity + "\n"
                  + " Found:\n" + _existingForumEntity);
        }
        // In GameCollectionDraft only tags, games and activityTags may be null. The title, intro,
        // cover and display columns must always hold a value.
        final HashMap<String, TableInfo.Column> _columnsGameCollectionDraft = new HashMap<String, TableInfo.Column>(8);
        _columnsGameCollectionDraft.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameCollectionDraft.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameCollectionDraft.put("games", new TableInfo.Column("games", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameCollectionDraft.put("activityTags", new TableInfo.Column("activityTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameCollectionDraft.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameCollectionDraft.put("intro", new TableInfo.Column("intro", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameCollectionDraft.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameCollectionDraft.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameCollectionDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameCollectionDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameCollectionDraft = new TableInfo("GameCollectionDraft", _columnsGameCollectionDraft, _foreignKeysGameCollectionDraft, _indicesGameCollectionDraft);
        final TableInfo _existingGameCollectionDraft = TableInfo.read(_db, "GameCollectionDraft");
        if (! _infoGameCollectionDraft.equals(_existingGameCollectionDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "GameCollectionDraft(com.gh.gamecenter.entity.GameCollectionDraft).\n"
                  + " Expected:\n" + _infoGameCollectionDraft + "\n"
                  + " Found:\n" + _existingGameCollectionDraft);
        }
        // A one-column table whose package name is also its primary key, so inserting the same
        // name twice cannot produce two rows.
        final HashMap<String, TableInfo.Column> _columnsFilterPackageNameEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsFilterPackageNameEntity.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterPackageNameEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterPackageNameEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterPackageNameEntity = new TableInfo("FilterPackageNameEntity", _columnsFilterPackageNameEntity, _foreignKeysFilterPackageNameEntity, _indicesFilterPackageNameEntity);
        final TableInfo _existingFilterPackageNameEntity = TableInfo.read(_db, "FilterPackageNameEntity");
        if (! _infoFilterPackageNameEntity.equals(_existingFilterPackageNameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FilterPackageNameEntity(com.gh.gamecenter.packagehelper.FilterPackageNameEntity).\n"
                  + " Expected:\n" + _infoFilterPackageNameEntity + "\n"
                  + " Found:\n" + _existingFilterPackageNameEntity);
        }
        // Reached only after all ten tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1cdf6c92b3ccb2530765e3c6bb666aeb", "9547c8118b28e508a683df387f0a38bb");
    // The helper configuration takes the database name from Room's configuration. A null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so whoever built that configuration
    // chooses the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto-migrations are declared, so the list is empty and the spec map passed in is not read.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @androidx.annotation.NonNull() Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnswerDao.class, AnswerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SignDao.class, SignDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UploadDao.class, UploadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CommentDraftDao.class, CommentDraftDaoImpl.requiredConverters());
    _typeConvertersMap.put(HomePluggableFilterDao.class, HomePluggableFilterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoRecordDao.class, VideoRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SimulatorDao.class, SimulatorGameDao.getDependencies());
    _typeConvertersMap.put(ForumDao.class, ForumDao2.requiredConverterClasses());
    _typeConvertersMap.put(GameCollectionDraftDao.class, GameCollectionDraftDao2.requiredConverterClasses());
    _typeConvertersMap.put(PackageNameDao.class, PackageFilterDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
