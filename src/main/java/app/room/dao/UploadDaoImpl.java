/*
 * Implements UploadDao against the Room database, wrapping each call in a Sentry child span of any
 * span currently active. Inserts go through one reusable insertion adapter and deletes through one
 * shared prepared statement, both built in the constructor and tied to __db; reads use a pooled
 * query and map the first cursor row to an UploadEntity. Each write runs in its own transaction,
 * and each method marks its span OK or INTERNAL_ERROR, attaching the exception, before finishing
 * it.
 */
package app.room.dao;

import android.database.Cursor;

import com.gh.gamecenter.video.upload.UploadEntity;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.SpanStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadDaoImpl implements UploadDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UploadEntity> __insertionAdapterOfUploadEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteUploadByPath;

  public UploadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The five placeholders take the columns in the order listed, so bind must fill indices 1 to 5
    // in that same order.
    this.__insertionAdapterOfUploadEntity = new EntityInsertionAdapter<UploadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UploadEntity` (`uploadFilePath`,`fileMD5`,`domain`,`key`,`success`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        // bindString is given only non-null values; a null field becomes SQL NULL.
        if (value.getUploadFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUploadFilePath());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileMD5());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDomain());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        // The boolean is stored as an integer: true as 1, false as 0.
        final int _tmp = value.getSuccess() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // One compiled delete reused by every deleteUploadByPath call; acquire and release must be
    // paired so the statement is free for the next call.
    this.__preparedStmtOfDeleteUploadByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from UploadEntity where uploadFilePath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceUpload(final UploadEntity upload) {
    // With no active span no child is made, and every later span step is skipped.
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.UploadDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    // Room's guard against this blocking call running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadEntity.insert(upload);
      // Only reached when insert did not throw; without it endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception _sentry_tracingError) {
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_tracingSpan_child.setThrowable(_sentry_tracingError);
      }
      // The exception still reaches the caller once the span has recorded it.
      throw _sentry_tracingError;
    } finally {
      // Commits or rolls back, and closes the span, on both paths.
      __db.endTransaction();
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.finish();
      }
    }
  }

  @Override
  public UploadEntity getUploadByPath(final String uploadFilePath) {
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.UploadDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    final String _sql = "select * from UploadEntity where uploadFilePath = ?";
    // Borrows a pooled query with room for one argument; release returns it to the pool on both
    // the success and the error path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, and since = never matches NULL, the method then returns null.
    if (uploadFilePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uploadFilePath);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final UploadEntity _result;
    try {
      try {
        // Throws if the result lacks any of these columns; the inner catch then marks the span as
        // failed.
        final int _cursorIndexOfUploadFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFilePath");
        final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
        // Only the first row is read: a path matching several rows yields one entity, and no match
        // yields null.
        if (_cursor.moveToFirst()) {
          final String _tmpUploadFilePath;
          if (_cursor.isNull(_cursorIndexOfUploadFilePath)) {
            _tmpUploadFilePath = null;
          } else {
            _tmpUploadFilePath = _cursor.getString(_cursorIndexOfUploadFilePath);
          }
          final String _tmpFileMD5;
          if (_cursor.isNull(_cursorIndexOfFileMD5)) {
            _tmpFileMD5 = null;
          } else {
            _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
          }
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final boolean _tmpSuccess;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSuccess);
          // Any non-zero value reads as true, so 1 gives true and 0 gives false.
          _tmpSuccess = _tmp != 0;
          _result = new UploadEntity(_tmpUploadFilePath, _tmpFileMD5, _tmpDomain, _tmpKey, _tmpSuccess);
        } else {
          _result = null;
        }
      } catch (java.lang.Exception _sentry_tracingError) {
        if (_sentry_tracingSpan_child != null) {
          _sentry_tracingSpan_child.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_tracingSpan_child.setThrowable(_sentry_tracingError);
        }
        throw _sentry_tracingError;
      }
    } catch (java.lang.Throwable _sentry_tracingError) {
      _cursor.close();
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.finish();
      }
      _statement.release();
      throw _sentry_tracingError;
    }
    _cursor.close();
    if (_sentry_tracingSpan_child != null) {
      _sentry_tracingSpan_child.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  @Override
  public void deleteUploadByPath(final String uploadFilePath) {
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.UploadDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens; release in finally frees it for
    // the next caller even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadByPath.acquire();
    int _argIndex = 1;
    if (uploadFilePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uploadFilePath);
    }
    __db.beginTransaction();
    try {
      // Removes every row with this path; none matching is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception _sentry_tracingError) {
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_tracingSpan_child.setThrowable(_sentry_tracingError);
      }
      throw _sentry_tracingError;
    } finally {
      __db.endTransaction();
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.finish();
      }
      __preparedStmtOfDeleteUploadByPath.release(_stmt);
    }
  }

  // UploadDao needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
