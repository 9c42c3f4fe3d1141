/*
 * Keeps comment drafts keyed by id, each holding draft text and a picture list stored as a JSON
 * string column. insertOrReplaceDraft creates or overwrites a row, saveDraft only updates an
 * existing one and reports how many rows changed, and deleteDraft removes by id through a reusable
 * prepared statement. Each write runs in its own transaction committed only on normal return.
 * getDraft reads synchronously and returns the first match or null. All four calls open a Sentry
 * child span when Sentry reports a current span.
 */
package app.room.dao;

import android.database.Cursor;

import com.gh.gamecenter.entity.CommentDraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.StringListJson;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Every statement runs against the RoomDatabase given to the constructor, and pictureConverter is
 * shared by all reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDraftDaoImpl implements CommentDraftDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CommentDraft> __insertionAdapterOfCommentDraft;

  // Writes all three columns of the row whose id equals the draft's id. The id is bound twice:
  // once as a new value and once in the WHERE clause.
  public final EntityDeletionOrUpdateAdapter<CommentDraft> __updateAdapterOfCommentDraft;

  // One compiled DELETE statement, reused across calls through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteDraft;

  // Converts pictureList to JSON text on write and back to an ArrayList on read.
  public final StringListJson pictureConverter = new StringListJson();

  public CommentDraftDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentDraft = new EntityInsertionAdapter<CommentDraft>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a draft with a clashing key replaces the stored one.
        return "INSERT OR REPLACE INTO `CommentDraft` (`id`,`draft`,`pictureList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentDraft value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDraft());
        }
        final String _tmp;
        _tmp = pictureConverter.toJson(value.getPictureList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfCommentDraft = new EntityDeletionOrUpdateAdapter<CommentDraft>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with a uniqueness constraint on another row,
        // SQLite removes that row instead of failing the update.
        return "UPDATE OR REPLACE `CommentDraft` SET `id` = ?,`draft` = ?,`pictureList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentDraft value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDraft());
        }
        final String _tmp;
        _tmp = pictureConverter.toJson(value.getPictureList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Placeholder 4 is the WHERE id. A null id binds NULL, which matches no row.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CommentDraft WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns the number of rows updated. For a draft whose id is not stored the result is 0 and
  // nothing is written, so callers that need a row created use insertOrReplaceDraft.
  @Override
  public int saveDraft(final CommentDraft draft) {
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.CommentDraftDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the row count of the single update, added to a running total that starts at
      // zero.
      _total +=__updateAdapterOfCommentDraft.handle(draft);
      __db.setTransactionSuccessful();
      int _result = _total;
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.setStatus(SpanStatus.OK);
      }
      return _result;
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
    }
  }

  @Override
  public void deleteDraft(final String id) {
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.CommentDraftDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraft.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and `id = NULL` deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped, so deleting a missing draft is not an error.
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
      __preparedStmtOfDeleteDraft.release(_stmt);
    }
  }

  // Runs the query on the calling thread and returns null when no row has the given id.
  @Override
  public CommentDraft getDraft(final String id) {
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.CommentDraftDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    final String _sql = "select * from CommentDraft where id = ?";
    // Pooled query with one argument slot. It is released on both the success and the failure
    // path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final CommentDraft _result;
    try {
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
        final int _cursorIndexOfPictureList = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureList");
        // Only the first row is read. If there are no rows, the result is null rather than an
        // empty draft.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpDraft;
          if (_cursor.isNull(_cursorIndexOfDraft)) {
            _tmpDraft = null;
          } else {
            _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
          }
          final ArrayList<String> _tmpPictureList;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPictureList)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPictureList);
          }
          _tmpPictureList = pictureConverter.fromJson(_tmp);
          // Built through the three-argument constructor, in the order id, draft text, picture
          // list.
          _result = new CommentDraft(_tmpId,_tmpDraft,_tmpPictureList);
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
  public void insertOrReplaceDraft(final CommentDraft draft) {
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.CommentDraftDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the draft, or replaces a stored one with a clashing key. Nothing is returned.
      __insertionAdapterOfCommentDraft.insert(draft);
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
    }
  }

  // No converters need supplying from outside; pictureConverter is created in a field of this
  // class.
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
