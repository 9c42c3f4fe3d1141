/*
 * Keeps drafts of game collections in the GameCollectionDraft table, keyed by primaryKey, and
 * reads them back. The tags, games and activityTags lists are stored as JSON text through three
 * converter fields, which the insert binder and both readers share. insert and delete each run in
 * a single transaction, so a delete over several drafts removes all of them or none. getAll reads
 * at once on the calling thread, while getAllSingle defers the same query to an RxJava Single.
 * When a parent Sentry span exists, each call opens a child span, records OK on success and
 * records an error status with the exception when an Exception is thrown.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.gh.gamecenter.entity.GameCollectionDraft;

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

import app.json.ActivityLabelListJson;
import app.json.SimpleGameListJson;
import app.json.TagInfoListJson;

public final class GameCollectionDraftDao2 implements GameCollectionDraftDao {
  /**
   * Database used by both adapters and by the transaction calls in every method.
   */
  public final RoomDatabase __db;

  /**
   * INSERT OR REPLACE turns a clash with a unique constraint into replacing the stored row, so
   * saving a draft again can overwrite it instead of failing.
   */
  public final EntityInsertionAdapter<GameCollectionDraft> __insertionAdapterOfGameCollectionDraft;

  /**
   * The three list converters are shared by the insert binder and both read paths. Drafts already
   * stored must stay readable by each converter's fromJson, so a change to the JSON format has to
   * keep the old text readable.
   */
  public final TagInfoListJson __tagInfoListJson = new TagInfoListJson();

  public final SimpleGameListJson __simpleGameListJson = new SimpleGameListJson();

  public final ActivityLabelListJson __activityLabelListJson = new ActivityLabelListJson();

  /**
   * Deletes by primaryKey only; no other draft field is consulted.
   */
  public final EntityDeletionOrUpdateAdapter<GameCollectionDraft> __deletionAdapterOfGameCollectionDraft;

  public GameCollectionDraftDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameCollectionDraft = new EntityInsertionAdapter<GameCollectionDraft>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GameCollectionDraft` (`primaryKey`,`tags`,`games`,`activityTags`,`title`,`intro`,`cover`,`display`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column order in the INSERT text: 1 is primaryKey, 2 to 4
      // are the JSON lists, and 5 to 8 are the plain strings. A null string is bound as NULL,
      // because the Android statement API rejects a null string binding.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameCollectionDraft value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        // When a converter returns null, SQL NULL is stored, and both readers later pass that null
        // back to fromJson.
        final String _tmp = __tagInfoListJson.toJson(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __simpleGameListJson.toJson(value.getGames());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __activityLabelListJson.toJson(value.getActivityTags());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getCover() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCover());
        }
        if (value.getDisplay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplay());
        }
      }
    };
    this.__deletionAdapterOfGameCollectionDraft = new EntityDeletionOrUpdateAdapter<GameCollectionDraft>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GameCollectionDraft` WHERE `primaryKey` = ?";
      }

      // A null primaryKey binds NULL, and `primaryKey = NULL` is never true in SQL, so such a
      // draft deletes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameCollectionDraft value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
  }

  /**
   * Type converter classes this DAO needs from outside; there are none.
   */
  public static List<Class<?>> requiredConverterClasses() {
    return Collections.emptyList();
  }

  /**
   * Saves one draft in its own transaction. If binding or the insert throws, endTransaction in
   * finally runs without the success mark, and the write is rolled back.
   */
  @Override
  public void insert(GameCollectionDraft gameCollectionDraft) {
    ISpan rootSpan = Sentry.getSpan();
    ISpan span = null;
    if (rootSpan != null) {
      span = rootSpan.startChild("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
    }

    // Throws if called inside a suspending transaction, since that cannot be mixed with this
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameCollectionDraft.insert(gameCollectionDraft);
      __db.setTransactionSuccessful();
      // The span is finished in finally, after endTransaction, so its duration includes the
      // commit.
      if (span != null) span.setStatus(SpanStatus.OK);
    } catch (Exception ex) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(ex);
      }
      throw ex;
    } finally {
      __db.endTransaction();
      if (span != null) span.finish();
    }
  }

  /**
   * Deletes each listed draft by primaryKey inside one transaction. handleMultiple binds and runs
   * the delete once per item, and if any item throws, the deletes already done for earlier items
   * are rolled back. An empty list runs no delete and commits an empty transaction.
   */
  @Override
  public void delete(List<GameCollectionDraft> list) {
    ISpan rootSpan = Sentry.getSpan();
    ISpan span = null;
    if (rootSpan != null) {
      span = rootSpan.startChild("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
    }

    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGameCollectionDraft.handleMultiple(list);
      __db.setTransactionSuccessful();
      if (span != null) span.setStatus(SpanStatus.OK);
    } catch (Exception ex) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(ex);
      }
      throw ex;
    } finally {
      __db.endTransaction();
      if (span != null) span.finish();
    }
  }

  /**
   * Reads every draft at once, on the calling thread. The query has no ORDER BY, so the order of
   * the list is whatever SQLite returns and should not be relied on.
   */
  @Override
  public List<GameCollectionDraft> getAll() {
    ISpan rootSpan = Sentry.getSpan();
    ISpan span = null;
    if (rootSpan != null) {
      span = rootSpan.startChild("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
    }

    final String _sql = "select * from GameCollectionDraft";
    // The pooled statement is released on both exit paths below, each time after the cursor has
    // been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<GameCollectionDraft> _result;
    try {
      try {
        // Column positions are resolved by name once, before the loop. A missing column throws
        // IllegalArgumentException, which reaches the outer catch for cleanup.
        final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
        final int _cursorIndexOfActivityTags = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTags");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
        // getCount is only a capacity hint; an empty table gives an empty list, not null.
        _result = new ArrayList<GameCollectionDraft>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GameCollectionDraft _item;
          _item = new GameCollectionDraft();
          final String _tmpPrimaryKey;
          if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
            _tmpPrimaryKey = null;
          } else {
            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
          }
          _item.setPrimaryKey(_tmpPrimaryKey);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTags);
          }
          // fromJson receives null for a NULL column, so the resulting tags value depends on how
          // that converter handles null.
          _item.setTags(__tagInfoListJson.fromJson(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGames)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfGames);
          }
          _item.setGames(__simpleGameListJson.fromJson(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfActivityTags)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfActivityTags);
          }
          _item.setActivityTags(__activityLabelListJson.fromJson(_tmp_2));
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpIntro;
          if (_cursor.isNull(_cursorIndexOfIntro)) {
            _tmpIntro = null;
          } else {
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
          }
          _item.setIntro(_tmpIntro);
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          _item.setCover(_tmpCover);
          final String _tmpDisplay;
          if (_cursor.isNull(_cursorIndexOfDisplay)) {
            _tmpDisplay = null;
          } else {
            _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
          }
          _item.setDisplay(_tmpDisplay);
          _result.add(_item);
        }
      } catch (Exception e) {
        // Only an Exception is recorded on the span. An Error skips this step and goes straight to
        // the outer catch, which still closes the cursor, finishes the span and releases the
        // statement.
        if (span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable t) {
      // The cleanup is repeated here because the success-path cleanup after the try is skipped
      // whenever something is thrown.
      _cursor.close();
      if (span != null) span.finish();
      _statement.release();
      throw t;
    }
    _cursor.close();
    // on success the span is finished together with its status
    if (span != null) span.finish(SpanStatus.OK);
    // Released only after the cursor is closed and every row has been copied into _result, since
    // the cursor was opened from this statement.
    _statement.release();
    return _result;
  }

  /**
   * Uses the same query and row mapping as getAll, but deferred: the Single runs call() on
   * subscription, so the subscriber's scheduler picks the thread, and each subscription reads the
   * table afresh.
   */
  @Override
  public Single<List<GameCollectionDraft>> getAllSingle() {
    final String _sql = "select * from GameCollectionDraft";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<GameCollectionDraft>>() {
      // Releases the pooled statement only when this Callable is garbage collected, so the
      // statement stays usable for every subscription until then.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<GameCollectionDraft> call() throws Exception {
        // The span is looked up at subscription time, on the thread running call(), not on the
        // thread that called getAllSingle.
        ISpan rootSpan = Sentry.getSpan();
        ISpan span = null;
        if (rootSpan != null) {
          span = rootSpan.startChild("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
        }

        // The statement is not released inside call(), because later subscriptions run the same
        // statement again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<GameCollectionDraft> _result;
        try {
          try {
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
            final int _cursorIndexOfActivityTags = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTags");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            _result = new ArrayList<GameCollectionDraft>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GameCollectionDraft _item;
              _item = new GameCollectionDraft();
              final String _tmpPrimaryKey;
              if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _tmpPrimaryKey = null;
              } else {
                _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
              }
              _item.setPrimaryKey(_tmpPrimaryKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTags);
              }
              _item.setTags(__tagInfoListJson.fromJson(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfGames)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfGames);
              }
              _item.setGames(__simpleGameListJson.fromJson(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfActivityTags)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfActivityTags);
              }
              _item.setActivityTags(__activityLabelListJson.fromJson(_tmp_2));
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpIntro;
              if (_cursor.isNull(_cursorIndexOfIntro)) {
                _tmpIntro = null;
              } else {
                _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
              }
              _item.setIntro(_tmpIntro);
              final String _tmpCover;
              if (_cursor.isNull(_cursorIndexOfCover)) {
                _tmpCover = null;
              } else {
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
              }
              _item.setCover(_tmpCover);
              final String _tmpDisplay;
              if (_cursor.isNull(_cursorIndexOfDisplay)) {
                _tmpDisplay = null;
              } else {
                _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
              }
              _item.setDisplay(_tmpDisplay);
              _result.add(_item);
            }
          } catch (Exception e) {
            // Records only Exceptions on the span; the outer catch then closes the cursor and
            // finishes the span.
            if (span != null) {
              span.setStatus(SpanStatus.INTERNAL_ERROR);
              span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable t) {
          // Unlike getAll, this path does not release the statement on failure, because the
          // statement still belongs to the Callable for later subscriptions.
          _cursor.close();
          if (span != null) span.finish();
          throw t;
        }
        _cursor.close();
        // on success the span is finished together with its status
        if (span != null) span.finish(SpanStatus.OK);
        // A table with no drafts yields an empty list, which the Single emits as a success rather
        // than an error.
        return _result;
      }
    });
  }
}
