/*
 * Stores two tables in SQLite through Room: v_game, keyed by packageName and holding a
 * downloadEntity text column, and VArchiveEntity, keyed by id with twelve NOT NULL columns.
 * createOpenHelper supplies a schema-version-3 delegate that creates, drops and validates those
 * tables and writes an identity hash to room_master_table, which Room compares on later opens. The
 * invalidation tracker watches the same two tables. Each of the two getters lazily builds one DAO
 * on top of this database. clearAllTables empties both tables in one transaction.
 */
package com.gh.vspace.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.vspace2.ArchiveDaoImpl;
import app.vspace2.GameDaoImpl;
import app.vspace2.VArchiveDao;
import app.vspace2.VGameDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VGameDatabase_Impl extends VGameDatabase {
  /**
   * Volatile so that the double-checked lock in gameDao publishes a fully built DAO to other
   * threads.
   */
  public volatile VGameDao vGameDao;

  /**
   * Volatile for the same reason, used by archiveDao.
   */
  public volatile VArchiveDao vArchiveDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The delegate carries schema version 3; the two hash strings passed after it are checked
    // against room_master_table when an existing file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, nullability and keys here must match onValidateSchema exactly, or
        // validation fails when an existing database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `v_game` (`packageName` TEXT NOT NULL, `downloadEntity` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VArchiveEntity` (`id` TEXT NOT NULL, `gameId` TEXT NOT NULL, `descContent` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `configUrl` TEXT NOT NULL, `md5` TEXT NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `gameVersion` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row written here holds the identity hash that Room reads back on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a211f8c6e8e700ff264f670bf05fe4b3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `v_game`");
        _db.execSQL("DROP TABLE IF EXISTS `VArchiveEntity`");
        // Registered callbacks learn of a destructive migration only after both tables are gone.
        if (mCallbacks != null) {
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
        // Stored, and the tracker set up, before callbacks run, so those callbacks can already use
        // the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected v_game shape: the primary-key position is 1 for packageName and 0 for the other
        // column, and both columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVGame = new HashMap<String, TableInfo.Column>(2);
        _columnsVGame.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsVGame.put("downloadEntity", new TableInfo.Column("downloadEntity", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVGame = new TableInfo("v_game", _columnsVGame, _foreignKeysVGame, _indicesVGame);
        final TableInfo _existingVGame = TableInfo.read(_db, "v_game");
        // Any difference returns a failure that shows the expected and found schema, and Room then
        // refuses to open the database.
        if (!_infoVGame.equals(_existingVGame)) {
          return new RoomOpenHelper.ValidationResult(false, "v_game(com.gh.vspace.db.VGameEntity).\n"
                  + " Expected:\n" + _infoVGame + "\n"
                  + " Found:\n" + _existingVGame);
        }
        // Same check for VArchiveEntity: id is the only primary-key column, and time, type and
        // isLocal are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsVArchiveEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsVArchiveEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsVArchiveEntity.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, 1));
        _columnsVArchiveEntity.put("descContent", new TableInfo.Column("descContent", "TEXT", true, 0, null, 1));
        _columnsVArchiveEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVArchiveEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsVArchiveEntity.put("configUrl", new TableInfo.Column("configUrl", "TEXT", true, 0, null, 1));
        _columnsVArchiveEntity.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, 1));
        _columnsVArchiveEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsVArchiveEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsVArchiveEntity.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
        _columnsVArchiveEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsVArchiveEntity.put("gameVersion", new TableInfo.Column("gameVersion", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVArchiveEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVArchiveEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVArchiveEntity = new TableInfo("VArchiveEntity", _columnsVArchiveEntity, _foreignKeysVArchiveEntity, _indicesVArchiveEntity);
        final TableInfo _existingVArchiveEntity = TableInfo.read(_db, "VArchiveEntity");
        if (!_infoVArchiveEntity.equals(_existingVArchiveEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VArchiveEntity(com.gh.vspace.db.VArchiveEntity).\n"
                  + " Expected:\n" + _infoVArchiveEntity + "\n"
                  + " Found:\n" + _existingVArchiveEntity);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "a211f8c6e8e700ff264f670bf05fe4b3", "b3b48ea35ef1877f6eb88dad27252542");
    // Uses the database name from the configuration and the callback above; the configured factory
    // builds the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, only writes to these two tables notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "v_game","VArchiveEntity");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, because the deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `v_game`");
      _db.execSQL("DELETE FROM `VArchiveEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs after the transaction ends, and VACUUM is skipped while an
      // outer transaction is still open, since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VGameDao.class, GameDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VArchiveDao.class, ArchiveDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, which matches the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public VGameDao gameDao() {
    // The volatile field is read without a lock first; under this database's monitor it is checked
    // again, so the DAO is built at most once.
    if (vGameDao != null) {
      return vGameDao;
    } else {
      synchronized(this) {
        if(vGameDao == null) {
          vGameDao = new GameDaoImpl(this);
        }
        return vGameDao;
      }
    }
  }

  @Override
  public VArchiveDao archiveDao() {
    // Same lazy, locked construction as gameDao.
    if (vArchiveDao != null) {
      return vArchiveDao;
    } else {
      synchronized(this) {
        if(vArchiveDao == null) {
          vArchiveDao = new ArchiveDaoImpl(this);
        }
        return vArchiveDao;
      }
    }
  }
}
