/*
 * Stores and reads video records (id, videoId, time) in the SQLite `VideoRecord` table through
 * Room. Each write method wraps one adapter call in a transaction, and getAll runs a plain query
 * and maps each cursor row into an entity. Every method opens a child tracing span under the
 * current span when one exists, marks it OK or INTERNAL_ERROR with the throwable, and finishes it.
 * Each method first asserts that the caller is not inside a suspending transaction.
 */
package videolog;

import android.database.Cursor;

import com.gh.common.videolog.VideoRecordEntity;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoRecordDaoImpl implements VideoRecordDao {
  /**
   * Shared database handle; every method runs its statement and transaction calls on it.
   */
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts on a unique column is replaced instead of the
   * insert failing.
   */
  public final EntityInsertionAdapter<VideoRecordEntity> __insertionAdapterOfVideoRecordEntity;

  public final EntityDeletionOrUpdateAdapter<VideoRecordEntity> __deletionAdapterOfVideoRecordEntity;

  public VideoRecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoRecordEntity = new EntityInsertionAdapter<VideoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VideoRecord` (`id`,`videoId`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecordEntity value) {
        // Binding is positional (1 = id, 2 = videoId, 3 = time) and must match the column order in
        // the query; null strings are bound explicitly as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        // time is a primitive long, so it needs no null check.
        stmt.bindLong(3, value.getTime());
      }
    };
    // Rows are deleted by id alone; a null id binds NULL, and `id` = NULL matches no row in SQL.
    this.__deletionAdapterOfVideoRecordEntity = new EntityDeletionOrUpdateAdapter<VideoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VideoRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecordEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final VideoRecordEntity event) {
    ISpan span = Sentry.getSpan();
    ISpan dbSpan = null;
    // With no active span, dbSpan stays null and every later tracing call is skipped.
    if (span != null) {
      dbSpan = span.startChild("db", "com.gh.common.videolog.VideoRecordDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoRecordEntity.insert(event);
      // The transaction is marked successful only after the insert returns; if the insert throws,
      // endTransaction in finally rolls it back.
      __db.setTransactionSuccessful();
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        dbSpan.setThrowable(e);
      }
      // The exception is rethrown after the span is marked, and the finally block still ends the
      // transaction and finishes the span.
      throw e;
    } finally {
      __db.endTransaction();
      if (dbSpan != null) {
        dbSpan.finish();
      }
    }
  }

  @Override
  public void insertAll(final List<VideoRecordEntity> eventList) {
    ISpan span = Sentry.getSpan();
    ISpan dbSpan = null;
    if (span != null) {
      dbSpan = span.startChild("db", "com.gh.common.videolog.VideoRecordDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any element rolls back all
      // of them.
      __insertionAdapterOfVideoRecordEntity.insert(eventList);
      __db.setTransactionSuccessful();
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        dbSpan.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (dbSpan != null) {
        dbSpan.finish();
      }
    }
  }

  @Override
  public void deleteAll(final List<VideoRecordEntity> eventList) {
    ISpan span = Sentry.getSpan();
    ISpan dbSpan = null;
    if (span != null) {
      dbSpan = span.startChild("db", "com.gh.common.videolog.VideoRecordDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by id inside this one transaction; an empty list commits with no rows
      // changed.
      __deletionAdapterOfVideoRecordEntity.handleMultiple(eventList);
      __db.setTransactionSuccessful();
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        dbSpan.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (dbSpan != null) {
        dbSpan.finish();
      }
    }
  }

  @Override
  public List<VideoRecordEntity> getAll() {
    ISpan span = Sentry.getSpan();
    ISpan dbSpan = null;
    if (span != null) {
      dbSpan = span.startChild("db", "com.gh.common.videolog.VideoRecordDao");
    }
    final String _sql = "SELECT * FROM VideoRecord";
    // The query has no placeholders, so zero bind arguments are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<VideoRecordEntity> _result;
    try {
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        // The list is pre-sized from the row count so it does not grow while rows are added.
        _result = new ArrayList<VideoRecordEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final VideoRecordEntity _item;
          final String _tmpId;
          // SQL NULL columns become null fields rather than strings.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          _item = new VideoRecordEntity(_tmpId,_tmpVideoId,_tmpTime);
          _result.add(_item);
        }
      } catch (Exception e) {
        if (dbSpan != null) {
          dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          dbSpan.setThrowable(e);
        }
        // The inner catch only marks the span; the outer catch then closes the cursor, finishes
        // the span and releases the statement before rethrowing.
        throw e;
      }
    } catch (Throwable e) {
      // On failure the span is finished without overriding its status
      _cursor.close();
      if (dbSpan != null) {
        dbSpan.finish();
      }
      _statement.release();
      throw e;
    }
    // On success the span is finished with OK, and the statement is released only after the cursor
    // is closed.
    _cursor.close();
    if (dbSpan != null) {
      dbSpan.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  /**
   * The entity needs no type converters, so an empty list is returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
