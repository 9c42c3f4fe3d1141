/*
 * Implements MyVideoDao over a Room database holding MyVideoEntity rows. Writes go through
 * prebuilt Room statements inside transactions on the calling thread. Reads come back as RxJava
 * Singles that run their query when subscribed. The constructor builds three reusable statements:
 * insert-or-replace, delete by id, and delete of rows whose videoStreamRecord is 2. Each method
 * opens a Sentry child span only when a parent span is active, marks it OK or INTERNAL_ERROR with
 * the exception, and finishes it. User values are stored as JSON text through one shared UserJson
 * converter in both directions.
 */
package app.room.dao;

import android.database.Cursor;

import com.gh.gamecenter.entity.MyVideoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import app.json.UserJson;

import io.sentry.SpanStatus;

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

import androidx.room.RxRoom;

public final class VideoHistoryDaoImpl implements MyVideoDao {
  /**
   * Database handle shared by all adapters and queries; every transaction and cursor below is
   * opened through it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MyVideoEntity> __insertionAdapterOfMyVideoEntity;

  public final EntityDeletionOrUpdateAdapter<MyVideoEntity> __deletionAdapterOfMyVideoEntity;

  public final SharedSQLiteStatement __preparedStmtOfClearRecorded;

  /**
   * Converter for the user column, used by the insert adapter on write and by getVideosPage on
   * read; one instance serves the whole DAO.
   */
  public final UserJson __userJson = new UserJson();

  public VideoHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter built once per DAO; its bind calls must match the eleven placeholders in
    // createQuery, column for column and in the same order.
    this.__insertionAdapterOfMyVideoEntity = new EntityInsertionAdapter<MyVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means an entity that collides with an existing row on a uniqueness
        // constraint replaces that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `MyVideoEntity` (`id`,`poster`,`url`,`vote`,`length`,`status`,`title`,`commentCount`,`user`,`time`,`videoStreamRecord`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyVideoEntity value) {
        // Nullable string fields are bound as SQL NULL when absent, because bindString does not
        // accept a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoster());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // Numeric fields go straight through bindLong, so vote, length, commentCount, time and
        // videoStreamRecord are never NULL in rows written here.
        stmt.bindLong(4, value.getVote());
        stmt.bindLong(5, value.getLength());
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getCommentCount());
        // The user object is serialized to JSON text first; if the converter returns null the
        // column gets NULL, which getVideosPage's user filter then excludes.
        final String _tmp = __userJson.toJson(value.getUser());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getTime());
        stmt.bindLong(11, value.getVideoStreamRecord());
      }
    };
    // The delete adapter binds only the id, so deleteVideo removes whatever row has that id
    // regardless of the entity's other fields; a null id binds NULL, and since = NULL never
    // matches in SQL, nothing is deleted.
    this.__deletionAdapterOfMyVideoEntity = new EntityDeletionOrUpdateAdapter<MyVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyVideoEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyVideoEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Shared statement compiled once and reused; callers must acquire it and release it after use,
    // as deleteStreamRecords does.
    this.__preparedStmtOfClearRecorded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from MyVideoEntity where videoStreamRecord=2";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceVideo(final MyVideoEntity videoEntity) {
    // Tracing is optional: with no active Sentry span, span stays null and every span call below
    // is skipped.
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.gamecenter.room.dao.VideoHistoryDao");
    } else {
      span = null;
    }
    // Fails fast if this blocking write is called while a suspending Room transaction is active on
    // this thread, since it cannot join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyVideoEntity.insert(videoEntity);
      // Marking success before endTransaction is what makes endTransaction commit; if insert
      // throws, this line is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
      if (span != null) span.setStatus(SpanStatus.OK);
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      // The exception is rethrown after being attached to the span, so callers still see the
      // failure.
      throw e;
    } finally {
      // endTransaction sits in finally so the transaction is closed on every path, committing or
      // rolling back, and the span is finished either way.
      __db.endTransaction();
      if (span != null) span.finish();
    }
  }

  @Override
  public void deleteVideo(final MyVideoEntity videoEntity) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.gamecenter.room.dao.VideoHistoryDao");
    } else {
      span = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count, which is discarded here; deleting an id that is not
      // stored is not an error.
      __deletionAdapterOfMyVideoEntity.handle(videoEntity);
      __db.setTransactionSuccessful();
      if (span != null) span.setStatus(SpanStatus.OK);
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (span != null) span.finish();
    }
  }

  @Override
  public void deleteStreamRecords() {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db", "com.gh.gamecenter.room.dao.VideoHistoryDao");
    } else {
      span = null;
    }
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, so the
    // shared compiled statement goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecorded.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row whose videoStreamRecord is 2 in one statement; zero matching rows is a
      // normal outcome.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (span != null) span.setStatus(SpanStatus.OK);
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (span != null) span.finish();
      __preparedStmtOfClearRecorded.release(_stmt);
    }
  }

  @Override
  public Single<List<MyVideoEntity>> getVideosPage(final int limit, final int offset) {
    // user!='' drops rows whose user column is empty text and also NULL users, because a
    // comparison with NULL is not true in SQL; rows come newest time first.
    final String _sql = "select * from MyVideoEntity where user!='' order by time desc limit ? offset ?";
    // Arguments are bound now, at call time, so the returned Single runs the same page on each
    // subscription. Example: limit 20, offset 40 yields the 41st through 60th newest rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<MyVideoEntity>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<MyVideoEntity> call() throws Exception {
        final ISpan parentSpan = Sentry.getSpan();
        final ISpan span;
        if (parentSpan != null) {
          span = parentSpan.startChild("db", "com.gh.gamecenter.room.dao.VideoHistoryDao");
        } else {
          span = null;
        }
        // Queries outside an explicit transaction with no cancellation signal; the cursor is
        // closed on both the success path and the failure path below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        List<MyVideoEntity> _result;
        try {
          try {
            // Column indexes are looked up once per query rather than per row; a missing column
            // throws and goes through the error path.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfVideoStreamRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamRecord");
            // Sized to the cursor's row count, so an empty result yields an empty list, not null.
            _result = new ArrayList<MyVideoEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MyVideoEntity _item;
              _item = new MyVideoEntity();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpPoster;
              if (_cursor.isNull(_cursorIndexOfPoster)) {
                _tmpPoster = null;
              } else {
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
              }
              _item.setPoster(_tmpPoster);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _item.setUrl(_tmpUrl);
              final int _tmpVote;
              _tmpVote = _cursor.getInt(_cursorIndexOfVote);
              _item.setVote(_tmpVote);
              final long _tmpLength;
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
              _item.setLength(_tmpLength);
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final int _tmpCommentCount;
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUser);
              }
              // The stored JSON text, or null, is turned back into the user object by the same
              // converter that wrote it.
              _item.setUser(__userJson.fromJson(_tmp));
              final long _tmpTime;
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
              _item.setTime(_tmpTime);
              final int _tmpVideoStreamRecord;
              _tmpVideoStreamRecord = _cursor.getInt(_cursorIndexOfVideoStreamRecord);
              _item.setVideoStreamRecord(_tmpVideoStreamRecord);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (span != null) {
              span.setStatus(SpanStatus.INTERNAL_ERROR);
              span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (span != null) span.finish();
          throw e;
        }
        // On success the cursor is closed before the list is returned, and the span finishes with
        // OK status.
        _cursor.close();
        if (span != null) span.finish(SpanStatus.OK);
        return _result;
      }
    });
  }

  @Override
  public Single<List<String>> getVideoIdsPage(final int limit, final int offset) {
    // Returns only ids of rows whose videoStreamRecord is 1, newest first, paged like
    // getVideosPage; no user filter applies here.
    final String _sql = "select id from MyVideoEntity where videoStreamRecord=1 order by time desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final ISpan parentSpan = Sentry.getSpan();
        final ISpan span;
        if (parentSpan != null) {
          span = parentSpan.startChild("db", "com.gh.gamecenter.room.dao.VideoHistoryDao");
        } else {
          span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        List<String> _result;
        try {
          try {
            _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _item;
              // Column 0 is read by position because the query selects just the id; a NULL id is
              // kept in the list as null.
              if (_cursor.isNull(0)) {
                _item = null;
              } else {
                _item = _cursor.getString(0);
              }
              _result.add(_item);
            }
          } catch (Exception e) {
            if (span != null) {
              span.setStatus(SpanStatus.INTERNAL_ERROR);
              span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (span != null) span.finish();
          throw e;
        }
        _cursor.close();
        if (span != null) span.finish(SpanStatus.OK);
        return _result;
      }
    });
  }

  @Override
  public Single<List<String>> getStreamRecordIds() {
    // No paging: every id whose videoStreamRecord is 2 is returned, newest first, so the pooled
    // query has zero bind arguments.
    final String _sql = "select id from MyVideoEntity where videoStreamRecord=2 order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final ISpan parentSpan = Sentry.getSpan();
        final ISpan span;
        if (parentSpan != null) {
          span = parentSpan.startChild("db", "com.gh.gamecenter.room.dao.VideoHistoryDao");
        } else {
          span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        List<String> _result;
        try {
          try {
            _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _item;
              if (_cursor.isNull(0)) {
                _item = null;
              } else {
                _item = _cursor.getString(0);
              }
              _result.add(_item);
            }
          } catch (Exception e) {
            if (span != null) {
              span.setStatus(SpanStatus.INTERNAL_ERROR);
              span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (span != null) span.finish();
          throw e;
        }
        _cursor.close();
        if (span != null) span.finish(SpanStatus.OK);
        return _result;
      }
    });
  }

  /**
   * Room asks for the type converters it must supply to this DAO; none are needed because UserJson
   * is created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
