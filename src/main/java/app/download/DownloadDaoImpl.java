/*
 * Persists SimpleDownloadEntity rows in the SimpleDownloadEntity table of a Room database, mapping
 * fourteen columns to entity properties. The status column is converted through
 * DownloadStatusMapper: toCode on writes, toStatus on reads. Writes go through three adapters
 * built in the constructor: insert and update bind every column by position, while delete binds
 * only the id, and each write runs in its own transaction. Reads resolve each column index by name
 * once, then build one entity per cursor row. Blocking reads run on the caller's thread, while
 * getAllLive and getAllFlow defer the same query into a Callable that Room runs later. When Sentry
 * has an active span, each operation records a child span whose status is OK or INTERNAL_ERROR.
 */
package app.download;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RxRoom;

import com.gh.download.simple.SimpleDownloadEntity;

import download.core.DownloadStatus;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements SimpleDownloadDao against one RoomDatabase. Every field is final and set at
 * construction, and each method opens and closes its own cursor or transaction.
 */
public final class DownloadDaoImpl implements SimpleDownloadDao {
  /**
   * Database behind every query and transaction here; the deferred callables reach it through
   * getDb.
   */
  public final RoomDatabase db;

  /**
   * One mapper instance per DAO, shared by the adapters' bind methods and every read. Rows only
   * read back the status they were written with while toStatus undoes toCode.
   */
  public final DownloadStatusMapper statusConverter = new DownloadStatusMapper();

  /**
   * Runs the INSERT OR REPLACE defined below; only insert uses it.
   */
  public final EntityInsertionAdapter<SimpleDownloadEntity> insertAdapter;

  /**
   * Binds just the id, so the other properties of an entity passed to delete have no effect on
   * which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<SimpleDownloadEntity> deleteAdapter;

  /**
   * Rewrites every column of the row whose id matches; only update uses it.
   */
  public final EntityDeletionOrUpdateAdapter<SimpleDownloadEntity> updateAdapter;

  /**
   * Builds the three adapters on the given database. Each bind fills placeholders strictly by
   * position, so the index in every bind call must equal the column's place in that adapter's SQL
   * text.
   */
  public DownloadDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<SimpleDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the fourteen placeholders must match the bind order in bind below.
        // Adding or reordering a column means changing both. INSERT OR REPLACE makes a row with an
        // existing id replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `SimpleDownloadEntity` (`id`,`desc`,`url`,`dirPath`,`fileName`,`displayName`,`packageName`,`downloadedBytes`,`totalBytes`,`progress`,`status`,`speed`,`version`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // String properties are bound as SQL NULL when null, so the column stores NULL rather than
      // an empty string. Numeric properties and the status code take no null branch.
      @Override
      public void bind(SupportSQLiteStatement statement,
          SimpleDownloadEntity entity) {
        // Position 1 is the id; with INSERT OR REPLACE, a second insert with the same id
        // overwrites the first row's columns.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDesc());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getDirPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDirPath());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPackageName());
        }
        // Byte counts go in as long; progress and speed below go in as double, and reads later
        // narrow them back with getFloat.
        statement.bindLong(8, entity.getDownloadedBytes());
        statement.bindLong(9, entity.getTotalBytes());
        // Progress at position 10 and speed at position 12 are separated by the status code,
        // matching the column list's order.
        statement.bindDouble(10, entity.getProgress());
        // The status enum is stored as the integer the mapper returns, widened to long. The status
        // filters in getDownloadingEntities and getCompletedEntities compare against these stored
        // integers.
        statement.bindLong(11, getStatusConverter(DownloadDaoImpl.this).toCode(entity.getStatus()));
        statement.bindDouble(12, entity.getSpeed());
        if (entity.getVersion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getVersion());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getIcon());
        }
      }
    };
    // In SQL, id = NULL is never true, so deleting an entity with a null id binds NULL here and
    // removes no row.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SimpleDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SimpleDownloadEntity` WHERE `id` = ?";
      }

      // Only the single WHERE placeholder is bound; the id alone picks the row.
      @Override
      public void bind(SupportSQLiteStatement statement, SimpleDownloadEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Binds fifteen values: fourteen SET values, then the WHERE id.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SimpleDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // SET also writes id, from the same getter that feeds the WHERE clause, so the matched row
        // keeps its key. If no row has that id, nothing changes. OR REPLACE lets a uniqueness
        // conflict from the new values replace the conflicting row instead of aborting.
        return "UPDATE OR REPLACE `SimpleDownloadEntity` SET `id` = ?,`desc` = ?,`url` = ?,`dirPath` = ?,`fileName` = ?,`displayName` = ?,`packageName` = ?,`downloadedBytes` = ?,`totalBytes` = ?,`progress` = ?,`status` = ?,`speed` = ?,`version` = ?,`icon` = ? WHERE `id` = ?";
      }

      // Positions 1 to 14 mirror the insert adapter's binding exactly. Position 15 repeats the id
      // for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement statement,
          SimpleDownloadEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDesc());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getDirPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDirPath());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPackageName());
        }
        statement.bindLong(8, entity.getDownloadedBytes());
        statement.bindLong(9, entity.getTotalBytes());
        statement.bindDouble(10, entity.getProgress());
        // Uses the same toCode conversion as insert, so an update never changes how a status is
        // encoded.
        statement.bindLong(11, getStatusConverter(DownloadDaoImpl.this).toCode(entity.getStatus()));
        statement.bindDouble(12, entity.getSpeed());
        if (entity.getVersion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getVersion());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getIcon());
        }
        // This last bind fills the fifteenth placeholder, the WHERE id. A null id binds NULL,
        // which matches no row, so the update then changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
  }

  /**
   * Static accessor that the adapters' bind methods and the deferred callables use to reach the
   * enclosing DAO's mapper from inside their anonymous classes.
   */
  public static DownloadStatusMapper getStatusConverter(DownloadDaoImpl dao) {
    return dao.statusConverter;
  }

  /**
   * Lets the callables in getAllLive and getAllFlow query the enclosing DAO's database whenever
   * Room eventually runs them.
   */
  public static RoomDatabase getDb(DownloadDaoImpl dao) {
    return dao.db;
  }

  /**
   * Returns an immutable empty list. Status conversion here relies on the mapper field created
   * with the DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one entity in its own transaction. If the adapter throws, setTransactionSuccessful is
   * never reached, so endTransaction rolls the insert back and the exception propagates after the
   * span records it.
   */
  @Override
  public void insert(final SimpleDownloadEntity entity) {
    // Tracing is optional. With no active Sentry span, span stays null and every span call below
    // is skipped.
    ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
    } else {
      span = null;
    }
    // Checks that the caller is not inside a suspending Room transaction before this blocking
    // transaction is opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Binds the entity through the insert adapter and executes the INSERT OR REPLACE.
      insertAdapter.insert(entity);
      // Must follow the insert: endTransaction commits only when this flag was set, so any
      // exception before it leaves the transaction to roll back.
      db.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception __exception) {
      // The span keeps INTERNAL_ERROR and the throwable; the finally block only finishes it,
      // without changing that status.
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(__exception);;
      }
      // Rethrowing a caught Exception compiles without a throws clause because only unchecked
      // exceptions can reach this catch.
      throw __exception;
    } finally {
      // Runs on every path, committing or rolling back. The span is finished afterward, so its
      // duration covers the commit or the rollback.
      db.endTransaction();
      if (span != null) {
        span.finish();
      }
    }
  }

  /**
   * Returns every row whose stored status integer is 1, in whatever order SQLite yields them,
   * since the query has no ORDER BY. An empty match gives an empty list, not null.
   */
  @Override
  public List<SimpleDownloadEntity> getDownloadingEntities() {
    ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
    } else {
      span = null;
    }
    // The literal 1 is compared with the value toCode wrote, so it must stay equal to the mapper's
    // code for the status this method selects.
    final String _sql = "select * from SimpleDownloadEntity where status == 1";
    // Acquires a Room query object for zero bind arguments; the finally block releases it only
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if the caller is inside a suspending transaction, because this read blocks the
    // calling thread.
    db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as SQLite returns it, without copying, and the null
    // cancellation signal means this query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    boolean _succeeded = false;
    try {
      // Indexes are looked up by name once, before the loop, so column order in select * does not
      // matter. A missing column throws here, and the catch records it on the span.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Sizing the list to the row count up front avoids regrowing it while rows are added.
      final List<SimpleDownloadEntity> _result = new ArrayList<SimpleDownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleDownloadEntity _item;
        final String _tmpId;
        // Each string column maps SQL NULL to a null property, mirroring how the adapters bind
        // null strings.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final long _tmpDownloadedBytes;
        // Numeric columns are read with no isNull check, unlike the string columns.
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final int _tmp;
        // Reads the raw stored integer, then converts it with the same mapper the adapters used,
        // completing the round trip toCode began.
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        final DownloadStatus _tmpStatus;
        _tmpStatus = statusConverter.toStatus(_tmp);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        // The constructor argument order must match the entity's constructor: id, desc, url,
        // dirPath, fileName, displayName, packageName, byte counts, progress, status, speed,
        // version, icon.
        _item = new SimpleDownloadEntity(_tmpId,_tmpDesc,_tmpUrl,_tmpDirPath,_tmpFileName,_tmpDisplayName,_tmpPackageName,_tmpDownloadedBytes,_tmpTotalBytes,_tmpProgress,_tmpStatus,_tmpSpeed,_tmpVersion,_tmpIcon);
        _result.add(_item);
      }
      // Set only after every row has been built. The finally block therefore finishes the span as
      // OK only for a complete read, and otherwise keeps the INTERNAL_ERROR set in the catch.
      _succeeded = true;
      return _result;
    } catch (Exception __exception) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(__exception);;
      }
      throw __exception;
    } finally {
      // The cursor is closed first, on success and failure alike, before the span is finished.
      _cursor.close();
      if (span != null) {
        if (_succeeded) {
          span.finish(SpanStatus.OK);
        } else {
          span.finish();
        }
      }
      // Returns the query object to Room last, after nothing else reads from it.
      _statement.release();
    }
  }

  /**
   * Same row mapping as getDownloadingEntities but with no WHERE clause, so every row comes back.
   * An empty table yields an empty list.
   */
  @Override
  public List<SimpleDownloadEntity> getAll() {
    ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
    } else {
      span = null;
    }
    // No filter: every row of the table is read.
    final String _sql = "select * from SimpleDownloadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs on the calling thread, with the same uncopied cursor and no cancellation as the
    // filtered reads.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    boolean _succeeded = false;
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // The capacity equals the number of rows in the whole table.
      final List<SimpleDownloadEntity> _result = new ArrayList<SimpleDownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleDownloadEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        final DownloadStatus _tmpStatus;
        // Any status integer in the table goes through toStatus, because this query does not
        // restrict status.
        _tmpStatus = statusConverter.toStatus(_tmp);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item = new SimpleDownloadEntity(_tmpId,_tmpDesc,_tmpUrl,_tmpDirPath,_tmpFileName,_tmpDisplayName,_tmpPackageName,_tmpDownloadedBytes,_tmpTotalBytes,_tmpProgress,_tmpStatus,_tmpSpeed,_tmpVersion,_tmpIcon);
        _result.add(_item);
      }
      // Reached only after the loop finishes, so a row that fails to map leaves the span status at
      // INTERNAL_ERROR.
      _succeeded = true;
      return _result;
    } catch (Exception __exception) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(__exception);;
      }
      throw __exception;
    } finally {
      // Closed on every path before the span finishes and the statement is released.
      _cursor.close();
      if (span != null) {
        if (_succeeded) {
          span.finish(SpanStatus.OK);
        } else {
          span.finish();
        }
      }
      _statement.release();
    }
  }

  /**
   * Returns a LiveData backed by the Callable below. Room's invalidation tracker watches the
   * SimpleDownloadEntity table and reruns call when that table changes while the LiveData is
   * observed, so writes through insert, update or delete produce a fresh list. The false argument
   * means each run is not wrapped in a transaction.
   */
  @Override
  public LiveData<List<SimpleDownloadEntity>> getAllLive() {
    final String _sql = "select * from SimpleDownloadEntity";
    // Created once and reused by every run of call, so it is released in finalize rather than
    // after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The string array names the only table whose changes trigger a rerun.
    return db.getInvalidationTracker().createLiveData(new String[]{"SimpleDownloadEntity"}, false, new Callable<List<SimpleDownloadEntity>>() {
      @Override
      public List<SimpleDownloadEntity> call() throws Exception {
        // A new child span is opened on each run of call, so every refresh is traced separately.
        ISpan parentSpan = Sentry.getSpan();
        final ISpan span;
        if (parentSpan != null) {
          span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
        } else {
          span = null;
        }
        // The query runs when Room invokes call, not when getAllLive returns. The database is
        // reached through getDb, and no transaction-state assertion is made here.
        final Cursor _cursor = DBUtil.query(DownloadDaoImpl.getDb(DownloadDaoImpl.this), _statement, false, null);
        boolean _succeeded = false;
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<SimpleDownloadEntity> _result = new ArrayList<SimpleDownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SimpleDownloadEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDirPath;
            if (_cursor.isNull(_cursorIndexOfDirPath)) {
              _tmpDirPath = null;
            } else {
              _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            // The mapper is fetched through the static accessor because this code sits inside the
            // anonymous Callable.
            _tmpStatus = DownloadDaoImpl.getStatusConverter(DownloadDaoImpl.this).toStatus(_tmp);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item = new SimpleDownloadEntity(_tmpId,_tmpDesc,_tmpUrl,_tmpDirPath,_tmpFileName,_tmpDisplayName,_tmpPackageName,_tmpDownloadedBytes,_tmpTotalBytes,_tmpProgress,_tmpStatus,_tmpSpeed,_tmpVersion,_tmpIcon);
            _result.add(_item);
          }
          _succeeded = true;
          return _result;
        } catch (Exception __exception) {
          if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(__exception);;
          }
          // Allowed as is, because call declares throws Exception; Room receives the exception
          // from this run.
          throw __exception;
        } finally {
          // Only the cursor is closed per run; the statement must survive for the next run.
          _cursor.close();
          if (span != null) {
            if (_succeeded) {
              span.finish(SpanStatus.OK);
            } else {
              span.finish();
            }
          }
        }
      }

      // Releases the shared statement only when the Callable object is finalized. Releasing it
      // after a single run would return it to Room while later reruns still bind and query it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an RxJava Single. Each subscription runs call once and emits the whole table as one
   * list, with no later emissions when the table changes.
   */
  @Override
  public Single<List<SimpleDownloadEntity>> getAllFlow() {
    final String _sql = "select * from SimpleDownloadEntity";
    // Shared by every subscription's run of call, and released only in the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom wraps the Callable, so no query runs until something subscribes.
    return RxRoom.createSingle(new Callable<List<SimpleDownloadEntity>>() {
      @Override
      public List<SimpleDownloadEntity> call() throws Exception {
        ISpan parentSpan = Sentry.getSpan();
        final ISpan span;
        if (parentSpan != null) {
          span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
        } else {
          span = null;
        }
        // Queries through getDb when the subscription runs, not when getAllFlow is called.
        final Cursor _cursor = DBUtil.query(DownloadDaoImpl.getDb(DownloadDaoImpl.this), _statement, false, null);
        boolean _succeeded = false;
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<SimpleDownloadEntity> _result = new ArrayList<SimpleDownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SimpleDownloadEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDirPath;
            if (_cursor.isNull(_cursorIndexOfDirPath)) {
              _tmpDirPath = null;
            } else {
              _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            // Converted by the same mapper as the other reads, so both deferred paths give
            // statuses identical to getAll.
            _tmpStatus = DownloadDaoImpl.getStatusConverter(DownloadDaoImpl.this).toStatus(_tmp);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item = new SimpleDownloadEntity(_tmpId,_tmpDesc,_tmpUrl,_tmpDirPath,_tmpFileName,_tmpDisplayName,_tmpPackageName,_tmpDownloadedBytes,_tmpTotalBytes,_tmpProgress,_tmpStatus,_tmpSpeed,_tmpVersion,_tmpIcon);
            _result.add(_item);
          }
          // Marks the run as complete so the span finishes OK; the Single then emits _result.
          _succeeded = true;
          return _result;
        } catch (Exception __exception) {
          if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(__exception);;
          }
          throw __exception;
        } finally {
          _cursor.close();
          if (span != null) {
            if (_succeeded) {
              span.finish(SpanStatus.OK);
            } else {
              span.finish();
            }
          }
        }
      }

      // Same lifetime rule as getAllLive: the statement lives as long as the Callable, because
      // each subscription reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row whose stored status integer is 3, unordered. Apart from the filter, the
   * mapping is identical to getDownloadingEntities.
   */
  @Override
  public List<SimpleDownloadEntity> getCompletedEntities() {
    ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
    } else {
      span = null;
    }
    // As with the 1 in getDownloadingEntities, this 3 must match the integer toCode writes for the
    // status this method selects.
    final String _sql = "select * from SimpleDownloadEntity where status == 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Blocking read on the caller's thread; the cursor is closed and the query object released in
    // the finally block.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    boolean _succeeded = false;
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final List<SimpleDownloadEntity> _result = new ArrayList<SimpleDownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleDownloadEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        final DownloadStatus _tmpStatus;
        // Rows matched by the filter all share one stored code, so toStatus returns the same
        // status for each of them.
        _tmpStatus = statusConverter.toStatus(_tmp);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item = new SimpleDownloadEntity(_tmpId,_tmpDesc,_tmpUrl,_tmpDirPath,_tmpFileName,_tmpDisplayName,_tmpPackageName,_tmpDownloadedBytes,_tmpTotalBytes,_tmpProgress,_tmpStatus,_tmpSpeed,_tmpVersion,_tmpIcon);
        _result.add(_item);
      }
      // Only a fully built list counts as success for the span.
      _succeeded = true;
      return _result;
    } catch (Exception __exception) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(__exception);;
      }
      throw __exception;
    } finally {
      _cursor.close();
      if (span != null) {
        if (_succeeded) {
          span.finish(SpanStatus.OK);
        } else {
          span.finish();
        }
      }
      // Released after the cursor is closed, matching the order in the other blocking reads.
      _statement.release();
    }
  }

  /**
   * Rewrites the row whose id matches, in its own transaction. The row count from handle is
   * discarded, so updating an entity whose id has no row silently does nothing.
   */
  @Override
  public void update(final SimpleDownloadEntity entity) {
    ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
    } else {
      span = null;
    }
    // Fails fast if the caller is inside a suspending transaction, before the blocking transaction
    // begins.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Binds all fifteen placeholders through the update adapter and runs the statement once.
      updateAdapter.handle(entity);
      // Reached only if handle returned normally; otherwise endTransaction rolls the update back.
      db.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception __exception) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(__exception);;
      }
      // Rethrown unchanged after the span records it, so callers see the original exception.
      throw __exception;
    } finally {
      // Commits or rolls back on every path before the span is finished.
      db.endTransaction();
      if (span != null) {
        span.finish();
      }
    }
  }

  /**
   * Removes the row whose id matches, in its own transaction. A missing id, or a null one, deletes
   * nothing, and the discarded count means no error is raised.
   */
  @Override
  public void delete(final SimpleDownloadEntity entity) {
    ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
    } else {
      span = null;
    }
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Binds only the entity's id into the DELETE and executes it once.
      deleteAdapter.handle(entity);
      db.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception __exception) {
      // Records the failure on the span before rollback and rethrow.
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(__exception);;
      }
      throw __exception;
    } finally {
      // Rolls back unless setTransactionSuccessful ran, then the span is closed.
      db.endTransaction();
      if (span != null) {
        span.finish();
      }
    }
  }

  /**
   * Looks up one row by id. A null argument is bound as NULL; since id = NULL is never true in
   * SQL, that call returns null.
   */
  @Override
  public SimpleDownloadEntity getById(final String id) {
    ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.download.simple.DownloadDao");
    } else {
      span = null;
    }
    final String _sql = "select * from SimpleDownloadEntity where id = ?";
    // The 1 sizes the query object for exactly one bind argument, the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding is by position, so the id fills the only placeholder, at index 1.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    db.assertNotSuspendingTransaction();
    // Runs on the calling thread with an uncopied cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    boolean _succeeded = false;
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final SimpleDownloadEntity _result;
      // Only the first row is read. If several rows shared an id, the rest would be ignored, and
      // with no match the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        final DownloadStatus _tmpStatus;
        // Same toStatus conversion as the list reads, so a single-row read agrees with getAll.
        _tmpStatus = statusConverter.toStatus(_tmp);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result = new SimpleDownloadEntity(_tmpId,_tmpDesc,_tmpUrl,_tmpDirPath,_tmpFileName,_tmpDisplayName,_tmpPackageName,_tmpDownloadedBytes,_tmpTotalBytes,_tmpProgress,_tmpStatus,_tmpSpeed,_tmpVersion,_tmpIcon);
      } else {
        // No matching row: the result is null rather than an exception.
        _result = null;
      }
      // Success covers both outcomes, a found row or null, so an absent id still finishes the span
      // OK.
      _succeeded = true;
      return _result;
    } catch (Exception __exception) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(__exception);;
      }
      throw __exception;
    } finally {
      // Closed before the span finishes, on every path.
      _cursor.close();
      if (span != null) {
        if (_succeeded) {
          span.finish(SpanStatus.OK);
        } else {
          span.finish();
        }
      }
      // Releases the query object once the cursor is closed, whether or not a row was found.
      _statement.release();
    }
  }
}
