/*
 * Stores ArticleEntity rows in the Room database and reads them back a page at a time, newest
 * orderTag first. On write, the insertion adapter turns each entity into 23 bound columns, and
 * nested lists and objects become JSON text through the converter fields or static converter
 * calls. On read, the page query parses the same columns back through the matching converters, so
 * each converter pair must read the text it wrote. Writes run in a transaction that commits only
 * when the adapter call returns normally. The read is wrapped in an RxJava Single and runs on
 * subscription. Every call opens a Sentry child span when Sentry reports a current span.
 */
package app.room.dao;

import android.database.Cursor;

import com.gh.gamecenter.feature.entity.ArticleEntity;
import com.gh.gamecenter.feature.room.converter.CommunityVideoConverter;
import com.gh.gamecenter.feature.room.converter.ImageInfoListConverter;
import com.gh.gamecenter.feature.room.converter.QuestionsConverter;
import com.gh.gamecenter.feature.room.converter.SectionConverter;
import com.gh.gamecenter.feature.room.converter.StringListConverter;
import com.gh.gamecenter.feature.room.converter.UserEntityConverter;
import com.gh.gamecenter.feature.room.converter.VideoInfoConverter;

import app.json.CommunityJson;
import app.json.CountJson;
import app.json.TimeJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.SpanStatus;

import androidx.room.RxRoom;

/**
 * Each instance makes its own converter objects and runs every statement against the one
 * RoomDatabase passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDaoImpl implements ArticleDao {
  // Used both to run queries and to begin and end the transactions around each write.
  public final RoomDatabase __db;

  // Binds a whole ArticleEntity to an INSERT OR REPLACE statement, so a clash with a uniqueness
  // constraint replaces the stored row instead of failing the insert.
  public final EntityInsertionAdapter<ArticleEntity> __insertionAdapterOfArticleEntity;

  // Matches rows by id alone; no other field of the passed entity affects the delete.
  public final EntityDeletionOrUpdateAdapter<ArticleEntity> __deletionAdapterOfArticleEntity;

  // These converter instances are used in both directions: serialise while binding, parse while
  // reading a page. The other converters are called statically.
  public final CommunityVideoConverter __communityVideoConverter = new CommunityVideoConverter();

  public final CountJson __countJson = new CountJson();

  public final CommunityJson __communityJson = new CommunityJson();

  public final TimeJson __timeJson = new TimeJson();

  public final VideoInfoConverter __videoInfoConverter = new VideoInfoConverter();

  public final SectionConverter __sectionConverter = new SectionConverter();

  public ArticleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleEntity = new EntityInsertionAdapter<ArticleEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the 1-based placeholder indexes used in bind. For example index 5
        // is orderTag, 17 is length and 23 is sections. Adding a column means changing this list,
        // the binds and the read loop together.
        return "INSERT OR REPLACE INTO `ArticleEntity` (`id`,`title`,`brief`,`active`,`orderTag`,`images`,`imagesInfo`,`videos`,`count`,`community`,`time`,`user`,`des`,`url`,`videoInfo`,`poster`,`length`,`type`,`status`,`content`,`questions`,`tagActivityName`,`sections`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
        // Nullable strings bind SQL NULL explicitly instead of passing null to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrief());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. On read, any nonzero integer becomes true.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // orderTag is a primitive, so it needs no null check. It is the sort key of
        // getArticlesPage.
        stmt.bindLong(5, value.getOrderTag());
        final String _tmp_1;
        // The list is stored as JSON text. A null from the converter becomes SQL NULL, and on read
        // the converter receives that null back.
        _tmp_1 = StringListConverter.toJson(value.getImages());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ImageInfoListConverter.toJson(value.getImagesInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        // Instance converter, unlike the static StringListConverter and ImageInfoListConverter
        // calls above.
        _tmp_3 = __communityVideoConverter.serializeCommunityVideos(value.getVideos());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __countJson.toJson(value.getCount());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __communityJson.toJson(value.getCommunity());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __timeJson.toJson(value.getTime());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = UserEntityConverter.toJson(value.getUser());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        if (value.getDes() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDes());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        final String _tmp_8;
        _tmp_8 = __videoInfoConverter.serializeVideoInfo(value.getVideoInfo());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        if (value.getPoster() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPoster());
        }
        // length is a primitive long and is always bound as a number.
        stmt.bindLong(17, value.getLength());
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatus());
        }
        if (value.getContent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContent());
        }
        final String _tmp_9;
        // Static converter again. Its fromJson counterpart is used in the read loop.
        _tmp_9 = QuestionsConverter.toJson(value.getQuestions());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        if (value.getTagActivityName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTagActivityName());
        }
        final String _tmp_10;
        // Last placeholder, 23, matching the final column in the INSERT list.
        _tmp_10 = __sectionConverter.serializeSections(value.getSections());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
      }
    };
    // Only the id is bound. A null id binds NULL, and since `id = NULL` is never true in SQL, that
    // delete removes no rows.
    this.__deletionAdapterOfArticleEntity = new EntityDeletionOrUpdateAdapter<ArticleEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ArticleEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  // The affected-row count from handle is dropped, so deleting an article that is not stored
  // completes without error.
  @Override
  public void deleteArticle(final ArticleEntity article) {
    // With no current span, the child stays null and every later tracing step is skipped by the
    // null checks.
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.ArticleHistoryDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    // Room throws here if this blocking call is made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. An
    // exception from handle skips it, so the delete is rolled back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfArticleEntity.handle(article);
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
      // The span is finished after endTransaction, so its timing includes the commit or rollback.
      __db.endTransaction();
      if (_sentry_tracingSpan_child != null) {
        _sentry_tracingSpan_child.finish();
      }
    }
  }

  // Same transaction and span pattern as deleteArticle. A stored row with a clashing key is
  // overwritten rather than kept.
  @Override
  public void insertOrReplaceArticle(final ArticleEntity answer) {
    final ISpan _sentry_tracingSpan = Sentry.getSpan();
    final ISpan _sentry_tracingSpan_child;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.ArticleHistoryDao");
    } else {
      _sentry_tracingSpan_child = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleEntity.insert(answer);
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

  // pageSize feeds LIMIT and offset feeds OFFSET, both counted in rows. For example, pageSize 20
  // and offset 40 skip the 40 highest orderTag rows and return the next 20. An offset past the end
  // yields an empty list.
  @Override
  public Single<List<ArticleEntity>> getArticlesPage(final int pageSize, final int offset) {
    final String _sql = "select * from ArticleEntity order by orderTag desc limit ? offset ? ";
    // Takes a pooled query with two argument slots. The arguments are bound once here, so every
    // subscription to the returned Single reruns the query with the same page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // The Callable runs on each subscription, not when this method is called. Because _result is
    // never null, an empty table produces an empty list.
    return RxRoom.createSingle(new Callable<List<ArticleEntity>>() {
      @Override
      public List<ArticleEntity> call() throws Exception {
        // The span is looked up inside call, so it belongs to whatever span is current on the
        // subscribing thread at query time.
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_tracingSpan_child;
        if (_sentry_tracingSpan != null) {
          _sentry_tracingSpan_child = _sentry_tracingSpan.startChild("db", "com.gh.gamecenter.room.dao.ArticleHistoryDao");
        } else {
          _sentry_tracingSpan_child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<ArticleEntity> _result;
        try {
          try {
            // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow
            // fails the whole query if the table lacks any listed column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfImagesInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesInfo");
            final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInfo");
            final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
            final int _cursorIndexOfTagActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagActivityName");
            final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
            // Pre-sizes the list to the cursor's row count. The loop then adds exactly one entity
            // per row.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleEntity _item;
              _item = new ArticleEntity();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpBrief;
              if (_cursor.isNull(_cursorIndexOfBrief)) {
                _tmpBrief = null;
              } else {
                _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
              }
              _item.setBrief(_tmpBrief);
              final boolean _tmpActive;
              final int _tmp;
              // Read as an int and compared with zero, mirroring the 1/0 binding in the insertion
              // adapter.
              _tmp = _cursor.getInt(_cursorIndexOfActive);
              _tmpActive = _tmp != 0;
              _item.setActive(_tmpActive);
              final long _tmpOrderTag;
              _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
              _item.setOrderTag(_tmpOrderTag);
              final List<String> _tmpImages;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfImages);
              }
              // A NULL column is passed to the converter as null. What that becomes in the entity
              // depends on the converter.
              _tmpImages = StringListConverter.fromJson(_tmp_1);
              _item.setImages(_tmpImages);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfImagesInfo)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfImagesInfo);
              }
              _item.setImagesInfo(ImageInfoListConverter.fromJson(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfVideos)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfVideos);
              }
              _item.setVideos(__communityVideoConverter.parseCommunityVideos(_tmp_3));
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCount)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCount);
              }
              _item.setCount(__countJson.fromJson(_tmp_4));
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCommunity)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCommunity);
              }
              _item.setCommunity(__communityJson.fromJson(_tmp_5));
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTime);
              }
              _item.setTime(__timeJson.fromJson(_tmp_6));
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfUser);
              }
              _item.setUser(UserEntityConverter.fromJson(_tmp_7));
              final String _tmpDes;
              if (_cursor.isNull(_cursorIndexOfDes)) {
                _tmpDes = null;
              } else {
                _tmpDes = _cursor.getString(_cursorIndexOfDes);
              }
              _item.setDes(_tmpDes);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _item.setUrl(_tmpUrl);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfVideoInfo);
              }
              _item.setVideoInfo(__videoInfoConverter.parseVideoInfo(_tmp_8));
              final String _tmpPoster;
              if (_cursor.isNull(_cursorIndexOfPoster)) {
                _tmpPoster = null;
              } else {
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
              }
              _item.setPoster(_tmpPoster);
              final long _tmpLength;
              // No isNull check here: a NULL length reads as 0 through the cursor's getLong.
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
              _item.setLength(_tmpLength);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpTitle_1);
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpIcon);
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              _item.setContent(_tmpContent);
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfQuestions)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfQuestions);
              }
              _item.setQuestions(QuestionsConverter.fromJson(_tmp_9));
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfTagActivityName)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfTagActivityName);
              }
              _item.setTagActivityName(_tmpId_1);
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSections)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSections);
              }
              // Last column; after it the fully populated entity is added in cursor order, which
              // is descending orderTag.
              _item.setSections(__sectionConverter.parseSections(_tmp_10));
              _result.add(_item);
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
          throw _sentry_tracingError;
        }
        // Success path: the cursor is closed before the span is finished with OK.
        _cursor.close();
        if (_sentry_tracingSpan_child != null) {
          _sentry_tracingSpan_child.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The pooled statement goes back to the pool only when this Callable is finalized, not after
      // each run. That is why repeated subscriptions can still use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no externally supplied converters. Every converter this class uses is created in a
  // field or called statically.
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
