/*
 * Stores answer records in an SQLite table and reads them back page by page. It also wraps each
 * database call in a Sentry child span whenever a span is active. The constructor builds two
 * statement helpers on the shared database handle: an INSERT OR REPLACE of 25 columns and a DELETE
 * keyed on primaryKey. Nested values (images, image info, videos, user, questions, video info) are
 * written as JSON strings by converters and parsed back by the matching converter on read, so each
 * write and read path must use the same pair. Inserts and deletes run synchronously inside a
 * transaction, while the page query is deferred into an RxJava Single that runs only when
 * subscribed.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.room.converter.CommunityVideoConverter;
import com.gh.gamecenter.feature.room.converter.ImageInfoListConverter;
import com.gh.gamecenter.feature.room.converter.QuestionsConverter;
import com.gh.gamecenter.feature.room.converter.StringListConverter;
import com.gh.gamecenter.feature.room.converter.UserEntityConverter;
import com.gh.gamecenter.feature.room.converter.VideoInfoConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.sentry.SpanStatus;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswerHistoryDaoImpl implements AnswerHistoryDao {
  // The same handle is used by both statement helpers and by every method here, for transactions
  // and for queries.
  private final RoomDatabase __db;

  // Built once in the constructor against __db, then used by insertOrReplaceAnswer for each write.
  private final EntityInsertionAdapter<AnswerEntity> __insertionAdapterOfAnswerEntity;

  private final EntityDeletionOrUpdateAdapter<AnswerEntity> __deletionAdapterOfAnswerEntity;

  // Unlike the other converters, which are called statically, the video converters are instance
  // fields, and the same instances serve both bind and the cursor loop.
  private final CommunityVideoConverter videosConverter = new CommunityVideoConverter();

  private final VideoInfoConverter videoInfoConverter = new VideoInfoConverter();

  public AnswerHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnswerEntity = new EntityInsertionAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose primaryKey already exists is overwritten instead of failing
        // the constraint. Placeholder N takes the Nth column named here, so bind must keep exactly
        // this order when a column is added or moved.
        return "INSERT OR REPLACE INTO `AnswerEntity` (`primaryKey`,`communityId`,`orderTag`,`id`,`sequenceId`,`brief`,`articleTitle`,`images`,`imagesInfo`,`videos`,`vote`,`user`,`questions`,`communityName`,`commentCount`,`active`,`type`,`time`,`des`,`url`,`videoInfo`,`poster`,`length`,`status`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
        // Each nullable string is checked first because the statement's bindString does not accept
        // null, so a missing value must go in as SQL NULL through bindNull.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityId());
        }
        // orderTag is a primitive and is bound without a null check. It is the sort key used by
        // getAnswersPage.
        stmt.bindLong(3, value.getOrderTag());
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getSequenceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSequenceId());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrief());
        }
        if (value.getArticleTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArticleTitle());
        }
        // The JSON produced by the converter is itself null-checked, so a converter that yields
        // null stores SQL NULL and reads back through fromJson(null).
        final String _tmp = StringListConverter.toJson(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = ImageInfoListConverter.toJson(value.getImagesInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = videosConverter.serializeCommunityVideos(value.getVideos());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // The int vote is widened to long, since the statement only binds integers as long.
        stmt.bindLong(11, value.getVote());
        final String _tmp_3 = UserEntityConverter.toJson(value.getUser());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = QuestionsConverter.toJson(value.getQuestions());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getCommunityName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCommunityName());
        }
        stmt.bindLong(15, value.getCommentCount());
        // SQLite has no boolean type, so active is stored as 1 or 0, and the read path turns any
        // nonzero value back into true.
        final int _tmp_5 = value.getActive() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        if (value.getType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getType());
        }
        // time is a boxed Long and may be null, unlike the primitive columns bound directly.
        if (value.getTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTime());
        }
        if (value.getDes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDes());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrl());
        }
        final String _tmp_6 = videoInfoConverter.serializeVideoInfo(value.getVideoInfo());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (value.getPoster() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPoster());
        }
        // length is a primitive long and is bound without a null check.
        stmt.bindLong(23, value.getLength());
        if (value.getStatus() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStatus());
        }
        if (value.getContent() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getContent());
        }
      }
    };
    // Only primaryKey is bound, so every other field of the entity passed in is ignored when
    // deleting. A null primaryKey binds NULL, and because `primaryKey = NULL` is never true in
    // SQL, no row is deleted.
    this.__deletionAdapterOfAnswerEntity = new EntityDeletionOrUpdateAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AnswerEntity` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
        // Position 1 is the single placeholder in the DELETE above.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
  }

  @Override
  public void insertOrReplaceAnswer(final AnswerEntity answer) {
    // A child span is started only when a span is already active. Otherwise child stays null and
    // every later span call is skipped.
    final ISpan span = Sentry.getSpan();
    final ISpan child;
    if (span != null) {
      child = span.startChild("db", "com.gh.gamecenter.room.dao.AnswerHistoryDao");
    } else {
      child = null;
    }
    // Fails fast when called from inside a suspending transaction, before a blocking transaction
    // is opened on this thread.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only after insert returns. If insert throws, the
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnswerEntity.insert(answer);
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (child != null) {
        child.setStatus(SpanStatus.INTERNAL_ERROR);
        child.setThrowable(e);
      }
      // The exception is rethrown after the span is marked, so the caller still sees the failure.
      throw e;
    } finally {
      // Runs on both paths: it commits if the transaction was marked successful and rolls back
      // otherwise. The span is finished afterwards either way.
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
    }
  }

  @Override
  public void deleteAnswer(final AnswerEntity answer) {
    final ISpan span = Sentry.getSpan();
    final ISpan child;
    if (span != null) {
      child = span.startChild("db", "com.gh.gamecenter.room.dao.AnswerHistoryDao");
    } else {
      child = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the primaryKey DELETE for this one entity. The affected-row count it returns is
      // not used.
      __deletionAdapterOfAnswerEntity.handle(answer);
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (child != null) {
        child.setStatus(SpanStatus.INTERNAL_ERROR);
        child.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
    }
  }

  @Override
  public Single<List<AnswerEntity>> getAnswersPage(final int pageSize, final int offset) {
    // Rows come highest orderTag first, and the offset skips rows in that order. For example,
    // pageSize 20 with offset 40 yields the 41st to 60th rows. A page past the end yields an empty
    // list.
    final String _sql = "select * from AnswerEntity order by orderTag desc limit ? offset ? ";
    // The statement is taken from a pool with two argument slots, and both values are bound here
    // at call time rather than when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, pageSize);
    _statement.bindLong(2, offset);
    // The callable runs on each subscription and reuses the same bound statement, because it is
    // released only when the callable itself is finalized.
    return RxRoom.createSingle(new Callable<List<AnswerEntity>>() {
      // The pooled query is handed back once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<AnswerEntity> call() throws Exception {
        // A separate child span covers the query, again only when a span is active when call runs.
        final ISpan _span = Sentry.getSpan();
        final ISpan span;
        if (_span != null) {
          span = _span.startChild("db", "com.gh.gamecenter.room.dao.AnswerHistoryDao");
        } else {
          span = null;
        }
        // The false argument asks for the live cursor without copying its rows, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<AnswerEntity> _result;
        try {
          try {
            // Column positions are looked up once before the loop, not per row.
            // getColumnIndexOrThrow throws if the result set lacks a named column, and the catch
            // below then reports it.
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
            final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
            final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
            final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfImagesInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesInfo");
            final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
            final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
            final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInfo");
            final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // The row count is used as the list's initial capacity, so filling it needs no
            // regrowth.
            _result = new ArrayList<AnswerEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AnswerEntity _item;
              final String _tmpPrimaryKey;
              if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _tmpPrimaryKey = null;
              } else {
                _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
              }
              // The entity is created empty and then filled with setters in column order, the
              // primary key first.
              _item = new AnswerEntity();
              _item.setPrimaryKey(_tmpPrimaryKey);
              final String _tmpCommunityId;
              if (_cursor.isNull(_cursorIndexOfCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
              }
              _item.setCommunityId(_tmpCommunityId);
              final long _tmpOrderTag;
              // Primitive columns such as orderTag, vote, commentCount and length are read without
              // an isNull check, because the target property cannot hold null.
              _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
              _item.setOrderTag(_tmpOrderTag);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpSequenceId;
              if (_cursor.isNull(_cursorIndexOfSequenceId)) {
                _tmpSequenceId = null;
              } else {
                _tmpSequenceId = _cursor.getString(_cursorIndexOfSequenceId);
              }
              _item.setSequenceId(_tmpSequenceId);
              final String _tmpBrief;
              if (_cursor.isNull(_cursorIndexOfBrief)) {
                _tmpBrief = null;
              } else {
                _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
              }
              _item.setBrief(_tmpBrief);
              final String _tmpArticleTitle;
              if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
                _tmpArticleTitle = null;
              } else {
                _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
              }
              _item.setArticleTitle(_tmpArticleTitle);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfImages);
              }
              // A NULL column reaches the converter as a null string. Whatever fromJson returns
              // for that becomes the property value.
              _item.setImages(StringListConverter.fromJson(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfImagesInfo)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfImagesInfo);
              }
              _item.setImagesInfo(ImageInfoListConverter.fromJson(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfVideos)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfVideos);
              }
              // The same videosConverter instance that serialized this column in bind now parses
              // it back.
              _item.setVideos(videosConverter.parseCommunityVideos(_tmp_2));
              final int _tmpVote;
              _tmpVote = _cursor.getInt(_cursorIndexOfVote);
              _item.setVote(_tmpVote);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfUser);
              }
              _item.setUser(UserEntityConverter.fromJson(_tmp_3));
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfQuestions)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfQuestions);
              }
              _item.setQuestions(QuestionsConverter.fromJson(_tmp_4));
              final String _tmpCommunityName;
              if (_cursor.isNull(_cursorIndexOfCommunityName)) {
                _tmpCommunityName = null;
              } else {
                _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
              }
              _item.setCommunityName(_tmpCommunityName);
              final int _tmpCommentCount;
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final boolean _tmpActive;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfActive);
              // Any nonzero integer maps to true. For example, a stored 1 gives true and a stored
              // 0 gives false.
              _tmpActive = _tmp_5 != 0;
              _item.setActive(_tmpActive);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              // time is read as a boxed Long so that a NULL column stays null instead of turning
              // into a number.
              final Long _tmpTime;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
              }
              _item.setTime(_tmpTime);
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
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfVideoInfo);
              }
              // Mirrors the serializeVideoInfo call in bind, using the same converter instance.
              _item.setVideoInfo(videoInfoConverter.parseVideoInfo(_tmp_6));
              final String _tmpPoster;
              if (_cursor.isNull(_cursorIndexOfPoster)) {
                _tmpPoster = null;
              } else {
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
              }
              _item.setPoster(_tmpPoster);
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
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              _item.setContent(_tmpContent);
              _result.add(_item);
            }
          } catch (Exception e) {
            // The inner catch only records the failure on the span. Closing the cursor is left to
            // the outer catch that follows.
            if (span != null) {
              span.setStatus(SpanStatus.INTERNAL_ERROR);
              span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          // Catches every Throwable, including exceptions rethrown by the inner catch, so the
          // cursor is closed on any failure before the error leaves call.
          _cursor.close();
          if (span != null) {
            span.finish();
          }
          throw e;
        }
        // On success the cursor is closed here instead of in a finally block, because the failure
        // path has already closed it in the catch above. The span is then marked OK.
        _cursor.close();
        if (span != null) {
          span.finish(SpanStatus.OK);
        }
        return _result;
      }
    });
  }

  // Reports no converter classes as required, since this class creates its video converters itself
  // and calls the others statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
