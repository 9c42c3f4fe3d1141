/*
 * Maps AnswerEntity objects to rows of the AnswerEntity table and back for a Room database: a live
 * query by community, bulk insert and update, and deletes by community or by id. Each write runs
 * inside its own database transaction, and each read or write is wrapped in a Sentry span opened
 * and closed around the work. Entity fields that are lists or objects are stored as text through
 * converter classes, and the same converters turn the text back into objects when rows are read.
 * The constructor builds all the adapters and shared statements, so every method depends on it
 * having run first.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.gh.gamecenter.feature.entity.AnswerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;

import io.sentry.SpanStatus;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for {@link AnswerEntity}; every operation is traced as a Sentry "db" child span
 * of the currently active span, if there is one.
 */
public final class AnswerDaoImpl implements AnswerDao {
  /**
   * Owns the connection and transaction state shared by all methods; the adapters and shared
   * statements below are built against this same instance.
   */
  public final RoomDatabase database;

  /**
   * Binds one entity to the 25 insert parameters and runs the statement once per entity in a list.
   */
  public final EntityInsertionAdapter<AnswerEntity> insertAdapter;

  /**
   * Used for updates only; its bind method fills the 25 SET values plus the WHERE key.
   */
  public final EntityDeletionOrUpdateAdapter<AnswerEntity> updateAdapter;

  /**
   * Instance converter used by both bind methods to write the videos column, and by queryAnswers
   * to read it back.
   */
  public final com.gh.gamecenter.feature.room.converter.CommunityVideoConverter videoListConverter = new com.gh.gamecenter.feature.room.converter.CommunityVideoConverter();

  public final com.gh.gamecenter.feature.room.converter.VideoInfoConverter videoInfoConverter = new com.gh.gamecenter.feature.room.converter.VideoInfoConverter();

  /**
   * Holds one compiled delete statement that successive deleteByCommunity calls reuse through
   * acquire and release.
   */
  public final SharedSQLiteStatement deleteByCommunityIdStatement;

  public final SharedSQLiteStatement deleteByIdStatement;

  /**
   * All adapters and statements are created here, against the database passed in, and none is
   * changed later.
   */
  public AnswerDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AnswerEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with a uniqueness constraint replaces the old
        // row and does not fail; the 25 placeholders follow the column order listed, and bind must
        // fill them in that same order.
        return "INSERT OR REPLACE INTO `AnswerEntity` (`primaryKey`,`communityId`,`orderTag`,`id`,`sequenceId`,`brief`,`articleTitle`,`images`,`imagesInfo`,`videos`,`vote`,`user`,`questions`,`communityName`,`commentCount`,`active`,`type`,`time`,`des`,`url`,`videoInfo`,`poster`,`length`,`status`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
        // Nullable text fields bind SQL NULL in place of a string, since bindString takes no null;
        // this pattern repeats for every reference-typed field.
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
        // orderTag, vote, commentCount and length are bound as primitives with no null check, so
        // these columns always receive a number.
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
        // The list and object fields are turned into text before binding; if a converter returns
        // null, the column is stored as NULL and not as text.
        final String _tmp = com.gh.gamecenter.feature.room.converter.StringListConverter.toJson(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = com.gh.gamecenter.feature.room.converter.ImageInfoListConverter.toJson(value.getImagesInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // Videos and videoInfo go through the instance converters held in the fields; the other
        // structured fields use static converter methods.
        final String _tmp_2 = AnswerDaoImpl.this.videoListConverter.serializeCommunityVideos(value.getVideos());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        stmt.bindLong(11, value.getVote());
        final String _tmp_3 = com.gh.gamecenter.feature.room.converter.UserEntityConverter.toJson(value.getUser());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = com.gh.gamecenter.feature.room.converter.QuestionsConverter.toJson(value.getQuestions());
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
        // The boolean is stored as an integer, true as 1 and false as 0; queryAnswers reads it
        // back with a nonzero test.
        final int _tmp_5 = value.getActive() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        if (value.getType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getType());
        }
        // time is a boxed Long, so unlike the primitive numbers it can be stored as NULL and is
        // read back as null.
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
        final String _tmp_6 = AnswerDaoImpl.this.videoInfoConverter.serializeVideoInfo(value.getVideoInfo());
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
    // The update adapter uses the same column bindings as the insert adapter, with one extra
    // parameter for the row to match.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AnswerEntity>(database) {
      @Override
      public String createQuery() {
        // Parameter 26 in the WHERE clause picks the row by its current primaryKey, and parameter
        // 1 sets primaryKey to that same value, so an update rewrites every other column of the
        // matching row.
        return "UPDATE OR REPLACE `AnswerEntity` SET `primaryKey` = ?,`communityId` = ?,`orderTag` = ?,`id` = ?,`sequenceId` = ?,`brief` = ?,`articleTitle` = ?,`images` = ?,`imagesInfo` = ?,`videos` = ?,`vote` = ?,`user` = ?,`questions` = ?,`communityName` = ?,`commentCount` = ?,`active` = ?,`type` = ?,`time` = ?,`des` = ?,`url` = ?,`videoInfo` = ?,`poster` = ?,`length` = ?,`status` = ?,`content` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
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
        final String _tmp = com.gh.gamecenter.feature.room.converter.StringListConverter.toJson(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = com.gh.gamecenter.feature.room.converter.ImageInfoListConverter.toJson(value.getImagesInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = AnswerDaoImpl.this.videoListConverter.serializeCommunityVideos(value.getVideos());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        stmt.bindLong(11, value.getVote());
        final String _tmp_3 = com.gh.gamecenter.feature.room.converter.UserEntityConverter.toJson(value.getUser());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = com.gh.gamecenter.feature.room.converter.QuestionsConverter.toJson(value.getQuestions());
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
        final int _tmp_5 = value.getActive() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        if (value.getType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getType());
        }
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
        final String _tmp_6 = AnswerDaoImpl.this.videoInfoConverter.serializeVideoInfo(value.getVideoInfo());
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
        // Binding the WHERE key last matches its position as the 26th placeholder; a null
        // primaryKey binds NULL, and "primaryKey = NULL" matches no row, so nothing is updated.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPrimaryKey());
        }
      }
    };
    // As a SharedSQLiteStatement the delete is compiled once and then reused; callers must release
    // it after each use so that it can be acquired again.
    this.deleteByCommunityIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from AnswerEntity where communityId = ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from AnswerEntity where id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns LiveData that reruns the query whenever Room reports a change to the AnswerEntity
   * table while it is observed. The bind argument is fixed when this method is called.
   */
  @Override
  public LiveData<List<AnswerEntity>> queryAnswers(final String communityId) {
    // Rows are ordered by orderTag from highest to lowest: stored tags 5, 9 and 2 come back as 9,
    // 5, 2.
    final String _sql = "select * from AnswerEntity where communityId = ? order by orderTag DESC";
    // The statement is taken from Room's pool with one argument slot; finalize below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null communityId binds NULL, and "communityId = NULL" is never true in SQL, so the
    // LiveData then emits an empty list.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The table name array tells the invalidation tracker which table to watch; false means the
    // query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"AnswerEntity"}, false, new Callable<List<AnswerEntity>>() {
      @Override
      public List<AnswerEntity> call() throws Exception {
        // A child span is opened only when a Sentry span is active on the thread running this
        // callable; otherwise every span call below is skipped.
        final ISpan span = Sentry.getSpan();
        final ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db", "com.gh.gamecenter.room.dao.AnswerDao");
        } else {
          childSpan =  null;
        }
        // The same bound statement is queried on every rerun, so each emission reflects the
        // current table contents for the one community chosen at creation.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        final List<AnswerEntity> _result;
        // The inner catch records the error on the span, and the outer catch closes the cursor and
        // rethrows, so a failing query still releases its cursor.
        try {
          try {
            // Column positions are looked up by name once per run, before the loop; if a column is
            // missing, getColumnIndexOrThrow throws and the run fails through the catches below.
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
            final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
            final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfImagesInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesInfo");
            final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
            final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
            final int _cursorIndexOfUrl3 = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInfo");
            final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // The list is sized to the row count in advance, so adding every row needs no
            // regrowth.
            _result = new ArrayList<AnswerEntity>(_cursor.getCount());
            // One new entity is built per row, and each column is copied in through its setter;
            // NULL text columns become null fields.
            while (_cursor.moveToNext()) {
              final AnswerEntity _item;
              _item = new AnswerEntity();
              final String _tmpPrimaryKey;
              if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _tmpPrimaryKey = null;
              } else {
                _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
              }
              _item.setPrimaryKey(_tmpPrimaryKey);
              final String _tmpSubtitle;
              if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                _tmpSubtitle = null;
              } else {
                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              }
              _item.setCommunityId(_tmpSubtitle);
              final long _tmpOrderTag;
              _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
              _item.setOrderTag(_tmpOrderTag);
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              _item.setId(_tmpContent);
              final String _tmpSequenceId;
              if (_cursor.isNull(_cursorIndexOfSequenceId)) {
                _tmpSequenceId = null;
              } else {
                _tmpSequenceId = _cursor.getString(_cursorIndexOfSequenceId);
              }
              _item.setSequenceId(_tmpSequenceId);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _item.setBrief(_tmpDescription);
              final String _tmpArticleTitle;
              if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
                _tmpArticleTitle = null;
              } else {
                _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
              }
              _item.setArticleTitle(_tmpArticleTitle);
              final List<String> _tmpImages;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfImages);
              }
              // The stored text, or null for a NULL column, is handed straight to the converter;
              // what comes back for null is decided by the converter.
              _tmpImages = com.gh.gamecenter.feature.room.converter.StringListConverter.fromJson(_tmp);
              _item.setImages(_tmpImages);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfImagesInfo)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfImagesInfo);
              }
              _item.setImagesInfo(com.gh.gamecenter.feature.room.converter.ImageInfoListConverter.fromJson(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfVideos)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfVideos);
              }
              // The same converter instance that wrote this column in bind parses it back here.
              _item.setVideos(videoListConverter.parseCommunityVideos(_tmp_2));
              final int _tmpVote;
              _tmpVote = _cursor.getInt(_cursorIndexOfVote);
              _item.setVote(_tmpVote);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfUser);
              }
              _item.setUser(com.gh.gamecenter.feature.room.converter.UserEntityConverter.fromJson(_tmp_3));
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfQuestions)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfQuestions);
              }
              _item.setQuestions(com.gh.gamecenter.feature.room.converter.QuestionsConverter.fromJson(_tmp_4));
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              _item.setCommunityName(_tmpIcon);
              final int _tmpCommentCount;
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final boolean _tmpActive;
              // Any nonzero integer reads back as true: 1 gives true, 0 gives false.
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfActive);
              _tmpActive = _tmp_5 != 0;
              _item.setActive(_tmpActive);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _item.setType(_tmpTitle);
              // Checking isNull first keeps a stored NULL time as null, instead of turning it into
              // a number.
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
              if (_cursor.isNull(_cursorIndexOfUrl3)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl3);
              }
              _item.setUrl(_tmpUrl);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfVideoInfo);
              }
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
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setStatus(_tmpName);
              final String _tmpContent2;
              if (_cursor.isNull(_cursorIndexOfContent2)) {
                _tmpContent2 = null;
              } else {
                _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
              }
              _item.setContent(_tmpContent2);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (childSpan != null) {
              childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              childSpan.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          // On any failure the span is finished without overriding its status
          _cursor.close();
          if (childSpan != null) {
            childSpan.finish();
          }
          throw e;
        }
        // Reached only when the loop finishes without error; the failure path has already closed
        // the cursor before rethrowing.
        _cursor.close();
        if (childSpan != null) {
          // Only the success path finishes the span with OK; spans that end on the failure path
          // keep the error status set on them.
          childSpan.finish(SpanStatus.OK);
        }
        return _result;
      }

      // Returns the pooled query to Room when the callable is finalized, since the LiveData may
      // rerun it for as long as the callable exists.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row whose communityId equals the argument, in a transaction of its own; a null
   * argument binds NULL and so deletes nothing.
   */
  @Override
  public void deleteByCommunity(final String communityId) {
    final ISpan span = Sentry.getSpan();
    final ISpan childSpan;
    if (span != null) {
      childSpan = span.startChild("db", "com.gh.gamecenter.room.dao.AnswerDao");
    } else {
      childSpan =  null;
    }
    // Room's check that this blocking call is not made while a suspending transaction is in
    // progress.
    database.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; the release in finally runs on every
    // path, so the shared statement can be acquired again.
    final SupportSQLiteStatement _stmt = deleteByCommunityIdStatement.acquire();
    int _argIndex = 1;
    if (communityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, communityId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      if (childSpan != null) {
        // The OK status is set inside the try, so the finish call in finally keeps it on success.
        childSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        childSpan.setThrowable(e);
      }
      throw e;
    } finally {
      // endTransaction runs first, then the span is finished, then the statement is released, so
      // span timing covers the commit or rollback.
      database.endTransaction();
      if (childSpan != null) {
        childSpan.finish();
      }
      deleteByCommunityIdStatement.release(_stmt);
    }
  }

  /**
   * Inserts the whole list in one transaction, so the list is stored all-or-nothing: if the third
   * of five inserts throws, the first two are rolled back as well. An empty list commits an empty
   * transaction.
   */
  @Override
  public void insertAnswers(final List<AnswerEntity> signEntity) {
    final ISpan span = Sentry.getSpan();
    final ISpan childSpan;
    if (span != null) {
      childSpan = span.startChild("db", "com.gh.gamecenter.room.dao.AnswerDao");
    } else {
      childSpan =  null;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and runs one insert per entity in turn; because of OR REPLACE, an entity
      // that clashes with an existing row overwrites that row and raises no error.
      insertAdapter.insert(signEntity);
      database.setTransactionSuccessful();
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        childSpan.setThrowable(e);
      }
      throw e;
    } finally {
      database.endTransaction();
      if (childSpan != null) {
        childSpan.finish();
      }
    }
  }

  /**
   * Updates each entity's row, matched by primaryKey, in one transaction and returns the total
   * number of rows changed.
   */
  @Override
  public int updateAnswers(final List<AnswerEntity> signEntity) {
    final ISpan span = Sentry.getSpan();
    final ISpan childSpan;
    if (span != null) {
      childSpan = span.startChild("db", "com.gh.gamecenter.room.dao.AnswerDao");
    } else {
      childSpan =  null;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows changed by each entity: for three entities of which two
      // match stored keys, the result is 2. Entities with no matching row add 0 and are not
      // inserted.
      _total += updateAdapter.handleMultiple(signEntity);
      database.setTransactionSuccessful();
      // The count is captured only after setTransactionSuccessful, and the transaction is still
      // ended in finally before the value reaches the caller.
      final int _result = _total;
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (Exception e) {
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        childSpan.setThrowable(e);
      }
      throw e;
    } finally {
      database.endTransaction();
      if (childSpan != null) {
        childSpan.finish();
      }
    }
  }

  /**
   * Deletes rows whose id column equals answerId. This filters on id, not primaryKey, so every row
   * sharing that id is removed.
   */
  @Override
  public void deleteAnswer(final String answerId) {
    final ISpan span = Sentry.getSpan();
    final ISpan childSpan;
    if (span != null) {
      childSpan = span.startChild("db", "com.gh.gamecenter.room.dao.AnswerDao");
    } else {
      childSpan =  null;
    }
    database.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, transact and release order as deleteByCommunity, using its
    // own shared statement.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    if (answerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, answerId);
    }
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded; deleting an id with no rows still commits and
      // reports OK.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        childSpan.setThrowable(e);
      }
      throw e;
    } finally {
      database.endTransaction();
      if (childSpan != null) {
        childSpan.finish();
      }
      // Runs after endTransaction and span finish on every path, so a failed delete still returns
      // the statement for reuse.
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list, so the database builder has to supply no converter instances for this
   * DAO; the two instance converters are created in the field initializers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
