/*
 * Room database implementation behind HistoryDatabase that Room's builder drives through its
 * overrides. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates
 * the six history tables and forwards create, open and destructive-migration events to registered
 * callbacks. The same six table names feed the InvalidationTracker, so writes through any DAO
 * notify observers of that table. clearAllTables empties every table in one transaction and then
 * compacts the file. DAO getters share this instance, and getRequiredTypeConverters tells Room
 * which converter classes each DAO needs before any DAO is built.
 */
package com.gh.common.history;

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

import app.room.dao.NewsHistoryDao;
import app.room.dao.NewsHistoryDaoImpl;
import app.room.dao.MyVideoDao;
import app.room.dao.VideoHistoryDaoImpl;
import app.room.dao.ArticleDao;
import app.room.dao.ArticleDaoImpl;
import app.room.dao.AnswerHistoryDao;
import app.room.dao.AnswerHistoryDaoImpl;
import app.room.dao.HistoryGameDao;
import app.room.dao.HistoryGameDaoImpl;
import app.room.dao.GamesCollectionDao;
import app.room.dao.GamesCollectionDaoImpl;

/**
 * Room database implementation of the history of what the player read, watched and opened. It
 * lazily builds one DAO per getter, creates the six tables, and checks on open that each table on
 * disk matches the expected column layout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDatabase_Impl extends HistoryDatabase {
  // Each DAO field starts null and is filled once by its getter; volatile lets the unlocked first
  // check in the getter see a fully built DAO written by another thread.
  private volatile NewsHistoryDao _newsDao;

  // Filled by getMyVideoDao with a VideoHistoryDaoImpl; the interface and implementation names
  // differ, so search by the getter when tracing it.
  private volatile MyVideoDao _myVideoDao;

  // Filled by getArticleDao with an ArticleDaoImpl bound to this database.
  private volatile ArticleDao _articleDao;

  // Filled by getAnswerDao with an AnswerHistoryDaoImpl bound to this database.
  private volatile AnswerHistoryDao _answerDao;

  // Filled by getHistoryGameDao with a HistoryGameDaoImpl bound to this database.
  private volatile HistoryGameDao _historyGameDao;

  // Filled by getGamesCollectionDao with a GamesCollectionDaoImpl bound to this database.
  private volatile GamesCollectionDao _gamesCollectionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 14; the two identical strings after it are the identity
    // hash and legacy hash that RoomOpenHelper compares with the value stored in
    // room_master_table, so they must match the hash written by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves a table already on disk untouched, so a changed column list here
        // takes effect only on a fresh file or after dropAllTables; the columns must match what
        // onValidateSchema expects, column for column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerEntity` (`primaryKey` TEXT NOT NULL, `communityId` TEXT, `orderTag` INTEGER NOT NULL, `id` TEXT, `sequenceId` TEXT, `brief` TEXT, `articleTitle` TEXT, `images` TEXT NOT NULL, `imagesInfo` TEXT NOT NULL, `videos` TEXT NOT NULL, `vote` INTEGER NOT NULL, `user` TEXT NOT NULL, `questions` TEXT NOT NULL, `communityName` TEXT, `commentCount` INTEGER NOT NULL, `active` INTEGER NOT NULL, `type` TEXT NOT NULL, `time` INTEGER, `des` TEXT NOT NULL, `url` TEXT NOT NULL, `videoInfo` TEXT NOT NULL, `poster` TEXT NOT NULL, `length` INTEGER NOT NULL, `status` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `brief` TEXT NOT NULL, `active` INTEGER NOT NULL, `orderTag` INTEGER NOT NULL, `images` TEXT NOT NULL, `imagesInfo` TEXT NOT NULL, `videos` TEXT NOT NULL, `count` TEXT NOT NULL, `community` TEXT NOT NULL, `time` TEXT, `user` TEXT NOT NULL, `des` TEXT NOT NULL, `url` TEXT NOT NULL, `videoInfo` TEXT NOT NULL, `poster` TEXT NOT NULL, `length` INTEGER NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `content` TEXT NOT NULL, `questions` TEXT NOT NULL, `tagActivityName` TEXT NOT NULL, `sections` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`id` TEXT NOT NULL, `type` TEXT, `title` TEXT, `publishOn` INTEGER NOT NULL, `thumb` TEXT, `thumbnail` TEXT, `intro` TEXT, `views` INTEGER NOT NULL, `link` TEXT, `gameName` TEXT, `overtime` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `active` INTEGER NOT NULL, `orderTag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryGameEntity` (`id` TEXT NOT NULL, `icon` TEXT, `iconSubscript` TEXT, `iconFloat` TEXT, `name` TEXT, `brief` TEXT, `tag` TEXT, `isDorsaniaExist` INTEGER NOT NULL, `subtitle` TEXT NOT NULL, `subtitleStyle` TEXT, `tagStyle` TEXT NOT NULL, `orderTag` INTEGER NOT NULL, `des` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyVideoEntity` (`id` TEXT NOT NULL, `poster` TEXT NOT NULL, `url` TEXT NOT NULL, `vote` INTEGER NOT NULL, `length` INTEGER NOT NULL, `status` TEXT NOT NULL, `title` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `user` TEXT NOT NULL, `time` INTEGER NOT NULL, `videoStreamRecord` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GamesCollectionEntity` (`id` TEXT NOT NULL, `tags` TEXT, `activityTags` TEXT, `games` TEXT, `title` TEXT NOT NULL, `intro` TEXT NOT NULL, `cover` TEXT NOT NULL, `display` TEXT NOT NULL, `stamp` TEXT NOT NULL, `count` TEXT, `user` TEXT, `me` TEXT, `orderTag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table holds a single row whose identity_hash is checked on every
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that table at one row no matter how often creation runs; the
        // stored hash equals the one passed to RoomOpenHelper, so a later open recognizes this
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3987da5dd0a650bf7d5c7cf246ffd0df')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same six tables createAllTables makes; a table added there must also be
        // dropped here, or a destructive migration would leave it with its old layout.
        _db.execSQL("DROP TABLE IF EXISTS `AnswerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryGameEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MyVideoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GamesCollectionEntity`");
        // Callbacks run after the drops so they see the emptied database; mCallbacks may be null
        // when the builder registered none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Indexed loop over the list size read once at loop start, so callbacks are notified
            // in the order they were added.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist, letting callbacks seed data into a freshly created file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database must be stored before the tracker starts, because the tracker and
        // later queries reach it through this field.
        mDatabase = _db;
        // Sets up the tracking table and triggers the InvalidationTracker needs on this connection
        // before any callback can write.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks come last, so anything they write is already tracked.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text sync triggers are removed before migrations run so that altering tables does
        // not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration, since no full-text tables or views are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 25 equals the AnswerEntity column count; each table below is checked the same
        // way and the first mismatch ends validation.
        final HashMap<String, TableInfo.Column> _columnsAnswerEntity = new HashMap<String, TableInfo.Column>(25);
        // Column arguments are name, type affinity, NOT NULL flag, primary key position (1 for the
        // key, 0 otherwise), default value and origin; AnswerEntity keys on primaryKey, not on id.
        _columnsAnswerEntity.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here id is nullable (notNull false) and not the key, unlike every other table, where id
        // is the TEXT NOT NULL primary key.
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
        // time is a nullable INTEGER in this table; ArticleEntity stores time as nullable TEXT and
        // MyVideoEntity as INTEGER NOT NULL, so the same name needs a different declaration per
        // table.
        _columnsAnswerEntity.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both sets are empty and any index added on
        // disk by hand makes the table fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerEntity = new TableInfo("AnswerEntity", _columnsAnswerEntity, _foreignKeysAnswerEntity, _indicesAnswerEntity);
        // Reads the live layout of the table from the open database for comparison.
        final TableInfo _existingAnswerEntity = TableInfo.read(_db, "AnswerEntity");
        // Equality covers name, columns, foreign keys and indices; for example, if the disk copy
        // of AnswerEntity declared vote as TEXT instead of INTEGER, the check fails here.
        if (! _infoAnswerEntity.equals(_existingAnswerEntity)) {
          // A false result makes RoomOpenHelper reject the schema; the message names the table and
          // entity class and prints both expected and found layouts to show which column differs.
          return new RoomOpenHelper.ValidationResult(false, "AnswerEntity(com.gh.gamecenter.feature.entity.AnswerEntity).\n"
                  + " Expected:\n" + _infoAnswerEntity + "\n"
                  + " Found:\n" + _existingAnswerEntity);
        }
        // Capacity 23 matches ArticleEntity's column count; id is its primary key.
        final HashMap<String, TableInfo.Column> _columnsArticleEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsArticleEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("brief", new TableInfo.Column("brief", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("imagesInfo", new TableInfo.Column("imagesInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("community", new TableInfo.Column("community", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time is the only nullable column of ArticleEntity; every other column is NOT NULL.
        _columnsArticleEntity.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("tagActivityName", new TableInfo.Column("tagActivityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleEntity = new TableInfo("ArticleEntity", _columnsArticleEntity, _foreignKeysArticleEntity, _indicesArticleEntity);
        final TableInfo _existingArticleEntity = TableInfo.read(_db, "ArticleEntity");
        if (! _infoArticleEntity.equals(_existingArticleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleEntity(com.gh.gamecenter.feature.entity.ArticleEntity).\n"
                  + " Expected:\n" + _infoArticleEntity + "\n"
                  + " Found:\n" + _existingArticleEntity);
        }
        // NewsEntity has 14 columns; its numeric counters are NOT NULL while text fields other
        // than id may be null.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsNewsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("publishOn", new TableInfo.Column("publishOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("overtime", new TableInfo.Column("overtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsEntity = new TableInfo("NewsEntity", _columnsNewsEntity, _foreignKeysNewsEntity, _indicesNewsEntity);
        final TableInfo _existingNewsEntity = TableInfo.read(_db, "NewsEntity");
        if (! _infoNewsEntity.equals(_existingNewsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsEntity(com.gh.gamecenter.feature.entity.NewsEntity).\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _existingNewsEntity);
        }
        // HistoryGameEntity has 13 columns keyed by id; des is nullable here, though the same
        // column is NOT NULL in AnswerEntity and ArticleEntity.
        final HashMap<String, TableInfo.Column> _columnsHistoryGameEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsHistoryGameEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("iconSubscript", new TableInfo.Column("iconSubscript", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("iconFloat", new TableInfo.Column("iconFloat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isDorsaniaExist is INTEGER NOT NULL, so the value written for it must never be null.
        _columnsHistoryGameEntity.put("isDorsaniaExist", new TableInfo.Column("isDorsaniaExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("subtitleStyle", new TableInfo.Column("subtitleStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("tagStyle", new TableInfo.Column("tagStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryGameEntity.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryGameEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryGameEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryGameEntity = new TableInfo("HistoryGameEntity", _columnsHistoryGameEntity, _foreignKeysHistoryGameEntity, _indicesHistoryGameEntity);
        final TableInfo _existingHistoryGameEntity = TableInfo.read(_db, "HistoryGameEntity");
        if (! _infoHistoryGameEntity.equals(_existingHistoryGameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryGameEntity(com.gh.gamecenter.entity.HistoryGameEntity).\n"
                  + " Expected:\n" + _infoHistoryGameEntity + "\n"
                  + " Found:\n" + _existingHistoryGameEntity);
        }
        // MyVideoEntity's 11 columns are all NOT NULL, so every field of a saved video must be
        // present.
        final HashMap<String, TableInfo.Column> _columnsMyVideoEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsMyVideoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("vote", new TableInfo.Column("vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike AnswerEntity, time here is NOT NULL.
        _columnsMyVideoEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyVideoEntity.put("videoStreamRecord", new TableInfo.Column("videoStreamRecord", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyVideoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyVideoEntity = new TableInfo("MyVideoEntity", _columnsMyVideoEntity, _foreignKeysMyVideoEntity, _indicesMyVideoEntity);
        final TableInfo _existingMyVideoEntity = TableInfo.read(_db, "MyVideoEntity");
        if (! _infoMyVideoEntity.equals(_existingMyVideoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MyVideoEntity(com.gh.gamecenter.entity.MyVideoEntity).\n"
                  + " Expected:\n" + _infoMyVideoEntity + "\n"
                  + " Found:\n" + _existingMyVideoEntity);
        }
        // GamesCollectionEntity has 13 columns; tags, activityTags, games, count, user and me are
        // nullable, title through stamp are not.
        final HashMap<String, TableInfo.Column> _columnsGamesCollectionEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsGamesCollectionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("activityTags", new TableInfo.Column("activityTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("games", new TableInfo.Column("games", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("intro", new TableInfo.Column("intro", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("stamp", new TableInfo.Column("stamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("me", new TableInfo.Column("me", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesCollectionEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamesCollectionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamesCollectionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGamesCollectionEntity = new TableInfo("GamesCollectionEntity", _columnsGamesCollectionEntity, _foreignKeysGamesCollectionEntity, _indicesGamesCollectionEntity);
        final TableInfo _existingGamesCollectionEntity = TableInfo.read(_db, "GamesCollectionEntity");
        if (! _infoGamesCollectionEntity.equals(_existingGamesCollectionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GamesCollectionEntity(com.gh.gamecenter.entity.GamesCollectionEntity).\n"
                  + " Expected:\n" + _infoGamesCollectionEntity + "\n"
                  + " Found:\n" + _existingGamesCollectionEntity);
        }
        // Reached only if all six tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3987da5dd0a650bf7d5c7cf246ffd0df", "3987da5dd0a650bf7d5c7cf246ffd0df");
    // Builds the open-helper configuration from the database name and context given by the
    // builder, attaching the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables or database views exist.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are keyed by these names; a table missing from this list would never report
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AnswerEntity","ArticleEntity","NewsEntity","HistoryGameEntity","MyVideoEntity","GamesCollectionEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // deleting all rows and vacuuming can be slow.
    super.assertNotMainThread();
    // Takes the writable connection before the transaction so the same handle can run the
    // checkpoint and VACUUM afterwards.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part way leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AnswerEntity`");
      _db.execSQL("DELETE FROM `ArticleEntity`");
      _db.execSQL("DELETE FROM `NewsEntity`");
      _db.execSQL("DELETE FROM `HistoryGameEntity`");
      _db.execSQL("DELETE FROM `MyVideoEntity`");
      _db.execSQL("DELETE FROM `GamesCollectionEntity`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in the finally block so an exception during a delete still releases
      // it.
      super.endTransaction();
      // A full WAL checkpoint writes pending pages into the main file before compaction; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so compaction is skipped when the caller is
      // itself inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsHistoryDao getNewsDao() {
    // Fast path without locking once the DAO exists.
    if (_newsDao != null) {
      return _newsDao;
    } else {
      // Locking on this database makes concurrent first calls build only one DAO.
      synchronized(this) {
        // Rechecked under the lock because another thread may have built the DAO between the first
        // check and acquiring the lock.
        if(_newsDao == null) {
          _newsDao = new NewsHistoryDaoImpl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public MyVideoDao getMyVideoDao() {
    // Same double-checked pattern as getNewsDao, returning a VideoHistoryDaoImpl.
    if (_myVideoDao != null) {
      return _myVideoDao;
    } else {
      synchronized(this) {
        if(_myVideoDao == null) {
          _myVideoDao = new VideoHistoryDaoImpl(this);
        }
        return _myVideoDao;
      }
    }
  }

  @Override
  public ArticleDao getArticleDao() {
    // Same double-checked pattern, building the ArticleDaoImpl once.
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDaoImpl(this);
        }
        return _articleDao;
      }
    }
  }

  @Override
  public AnswerHistoryDao getAnswerDao() {
    // Same double-checked pattern, building the AnswerHistoryDaoImpl once.
    if (_answerDao != null) {
      return _answerDao;
    } else {
      synchronized(this) {
        if(_answerDao == null) {
          _answerDao = new AnswerHistoryDaoImpl(this);
        }
        return _answerDao;
      }
    }
  }

  @Override
  public HistoryGameDao getHistoryGameDao() {
    // Same double-checked pattern, building the HistoryGameDaoImpl once.
    if (_historyGameDao != null) {
      return _historyGameDao;
    } else {
      synchronized(this) {
        if(_historyGameDao == null) {
          _historyGameDao = new HistoryGameDaoImpl(this);
        }
        return _historyGameDao;
      }
    }
  }

  @Override
  public GamesCollectionDao getGamesCollectionDao() {
    // Same double-checked pattern, building the GamesCollectionDaoImpl once.
    if (_gamesCollectionDao != null) {
      return _gamesCollectionDao;
    } else {
      synchronized(this) {
        if(_gamesCollectionDao == null) {
          _gamesCollectionDao = new GamesCollectionDaoImpl(this);
        }
        return _gamesCollectionDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @androidx.annotation.NonNull() Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so schema upgrades depend on migrations or destructive
    // fallback configured on the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec instance from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that the builder supplied them before a DAO is used.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces the getters return, while values come from the matching
    // implementation classes.
    _typeConvertersMap.put(NewsHistoryDao.class, NewsHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MyVideoDao.class, VideoHistoryDaoImpl.getRequiredConverters());
    // ArticleDaoImpl exposes its list through requiredConverters rather than the
    // getRequiredConverters name used by the other five implementations, so renaming either side
    // breaks this line.
    _typeConvertersMap.put(ArticleDao.class, ArticleDaoImpl.requiredConverters());
    _typeConvertersMap.put(AnswerHistoryDao.class, AnswerHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryGameDao.class, HistoryGameDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GamesCollectionDao.class, GamesCollectionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
