/*
 * Keeps a history of news items in a Room table. It inserts or replaces a single item, deletes one
 * by id, and pages through stored items with the highest order tag first. Writes run synchronously
 * in a transaction, assert they are off the main thread and report to an optional Sentry child
 * span. The page query returns an RxJava Single whose callable maps each row into a NewsEntity
 * through setters, decoding the thumbnail column with the shared ThumbnailJson instance. The bound
 * query object outlives the method call and is released only when that callable is finalized.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.feature.entity.NewsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.ThumbnailJson;

import io.reactivex.Single;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsHistoryDaoImpl implements NewsHistoryDao {
  // Database handle used for transactions, main-thread checks and the page query.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NewsEntity> __insertionAdapterOfNewsEntity;

  public final EntityDeletionOrUpdateAdapter<NewsEntity> __deletionAdapterOfNewsEntity;

  // One converter instance is shared by the insertion adapter, which turns the thumbnail into a
  // string, and the page query, which parses it back.
  public final ThumbnailJson converter = new ThumbnailJson();

  public NewsHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns, bound below as placeholders 1 to 14 in this exact order. If the new
        // row collides with an existing one on a unique constraint, the old row is deleted and all
        // fourteen values are written.
        return "INSERT OR REPLACE INTO `NewsEntity` (`id`,`type`,`title`,`publishOn`,`thumb`,`thumbnail`,`intro`,`views`,`link`,`gameName`,`overtime`,`priority`,`active`,`orderTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // Numeric fields are bound directly with no null check.
        stmt.bindLong(4, value.getPublishOn());
        if (value.getThumb() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumb());
        }
        // The thumbnail object is stored as the converter's text output; if the converter returns
        // null, the column is stored as SQL NULL.
        final String _tmp = converter.toJson(value.getThumbnail());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        stmt.bindLong(8, value.getViews());
        if (value.getLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLink());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGameName());
        }
        stmt.bindLong(11, value.getOvertime());
        stmt.bindLong(12, value.getPriority());
        // Stored as 1 or 0 and read back as true for any nonzero value.
        final int _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getOrderTag());
      }
    };
    this.__deletionAdapterOfNewsEntity = new EntityDeletionOrUpdateAdapter<NewsEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; an item with a null id binds NULL, which
        // matches nothing, so nothing is removed.
        return "DELETE FROM `NewsEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  // Reports no converter classes; the thumbnail converter is held as a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteNews(final NewsEntity news) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.NewsHistoryDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    __db.assertNotMainThread();
    // If the delete throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one entity; a missing row is not treated as an error.
      __deletionAdapterOfNewsEntity.handle(news);
      __db.setTransactionSuccessful();
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
        _span_child.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if(_span_child != null) {
        _span_child.finish();
      }
    }
  }

  @Override
  public void insertOrReplaceNews(final NewsEntity news) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.NewsHistoryDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The insertion adapter binds the entity and executes the INSERT OR REPLACE within the open
      // transaction.
      __insertionAdapterOfNewsEntity.insert(news);
      __db.setTransactionSuccessful();
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
        _span_child.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if(_span_child != null) {
        _span_child.finish();
      }
    }
  }

  @Override
  public Single<List<NewsEntity>> getNewsPage(final int limit, final int offset) {
    // The descending orderTag sort puts the highest tag first. For example, limit 20 and offset 40
    // yield rows 41 to 60 of that order, and an offset past the end yields an empty list.
    final String _sql = "select * from NewsEntity order by orderTag desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // The query is not run here but inside the callable below. That callable has no main-thread
    // assertion, so the thread it runs on depends on how the Single is subscribed.
    return RxRoom.createSingle(new Callable<List<NewsEntity>>() {
      @Override
      public List<NewsEntity> call() throws Exception {
        String _span_op = "db";
        String _span_desc = "com.gh.gamecenter.room.dao.NewsHistoryDao";
        ISpan _span = Sentry.getSpan();
        ISpan _span_child = null;
        if(_span != null) {
          _span_child = _span.startChild(_span_op,_span_desc);
        }
        // Every call of the callable reuses the same bound statement, so subscribing twice runs
        // the same page query twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<NewsEntity> _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPublishOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishOn");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
            final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
            final int _cursorIndexOfOvertime = CursorUtil.getColumnIndexOrThrow(_cursor, "overtime");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
            // Presized from the row count; an empty page is an empty list.
            _result = new ArrayList<NewsEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final NewsEntity _item;
              // News items are built with a no-argument constructor and filled one field at a time
              // through setters.
              _item = new NewsEntity();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final long _tmpPublishOn;
              _tmpPublishOn = _cursor.getLong(_cursorIndexOfPublishOn);
              _item.setPublishOn(_tmpPublishOn);
              final String _tmpThumb;
              if (_cursor.isNull(_cursorIndexOfThumb)) {
                _tmpThumb = null;
              } else {
                _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
              }
              _item.setThumb(_tmpThumb);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfThumbnail);
              }
              // When the column is NULL, the converter receives null, and what it returns then is
              // decided by ThumbnailJson.
              _item.setThumbnail(converter.fromJson(_tmp));
              final String _tmpIntro;
              if (_cursor.isNull(_cursorIndexOfIntro)) {
                _tmpIntro = null;
              } else {
                _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
              }
              _item.setIntro(_tmpIntro);
              final int _tmpViews;
              _tmpViews = _cursor.getInt(_cursorIndexOfViews);
              _item.setViews(_tmpViews);
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              _item.setLink(_tmpLink);
              final String _tmpGameName;
              if (_cursor.isNull(_cursorIndexOfGameName)) {
                _tmpGameName = null;
              } else {
                _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
              }
              _item.setGameName(_tmpGameName);
              final long _tmpOvertime;
              _tmpOvertime = _cursor.getLong(_cursorIndexOfOvertime);
              _item.setOvertime(_tmpOvertime);
              final int _tmpPriority;
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
              _item.setPriority(_tmpPriority);
              final boolean _tmpActive;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
              _tmpActive = _tmp_1 != 0;
              _item.setActive(_tmpActive);
              final long _tmpOrderTag;
              _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
              _item.setOrderTag(_tmpOrderTag);
              _result.add(_item);
            }
          } catch (Exception e) {
            if(_span_child != null) {
              _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
              _span_child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          // On failure the cursor is closed and the span finished, but the statement stays bound,
          // because its release is tied to finalize below.
          _cursor.close();
          if(_span_child != null) {
            _span_child.finish();
          }
          throw e;
        }
        _cursor.close();
        if(_span_child != null) {
          _span_child.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
