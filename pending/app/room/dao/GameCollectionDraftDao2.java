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

import p3.t2_2;
import p3.v0_2;
import p3.w0_2;
import p3.w2_2;

import pz.c3_2;
import pz.y0_2;

import t3.b_2;
import t3.c_2;

import x3.j_2;

import app.json.ActivityLabelListJson;
import app.json.SimpleGameListJson;
import app.json.TagInfoListJson;

public final class GameCollectionDraftDao2 implements GameCollectionDraftDao {
  /**
   * Every read and write in this class goes through this database; each write opens and ends its
   * own transaction on it.
   */
  public final t2_2 __db;

  public final w0_2<GameCollectionDraft> __insertionAdapterOfGameCollectionDraft;

  public final TagInfoListJson __tagInfoListJson = new TagInfoListJson();

  public final SimpleGameListJson __simpleGameListJson = new SimpleGameListJson();

  public final ActivityLabelListJson __activityLabelListJson = new ActivityLabelListJson();

  public final v0_2<GameCollectionDraft> __deletionAdapterOfGameCollectionDraft;

  public GameCollectionDraftDao2(t2_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE means saving a draft with an existing primaryKey overwrites the stored
    // draft in full.
    this.__insertionAdapterOfGameCollectionDraft = new w0_2<GameCollectionDraft>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `GameCollectionDraft` (`primaryKey`,`tags`,`games`,`activityTags`,`title`,`intro`,`cover`,`display`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(j_2 stmt, GameCollectionDraft value) {
        if (value.getPrimaryKey() == null) {
          stmt.m4(1);
        } else {
          stmt.Q2(1, value.getPrimaryKey());
        }
        // The tag, game and activity-tag lists are each stored as one string from their converter;
        // a null result is bound as SQL NULL.
        final String _tmp = __tagInfoListJson.valueToString(value.getTags());
        if (_tmp == null) {
          stmt.m4(2);
        } else {
          stmt.Q2(2, _tmp);
        }
        final String _tmp_1 = __simpleGameListJson.valueToString(value.getGames());
        if (_tmp_1 == null) {
          stmt.m4(3);
        } else {
          stmt.Q2(3, _tmp_1);
        }
        final String _tmp_2 = __activityLabelListJson.valueToString(value.getActivityTags());
        if (_tmp_2 == null) {
          stmt.m4(4);
        } else {
          stmt.Q2(4, _tmp_2);
        }
        if (value.getTitle() == null) {
          stmt.m4(5);
        } else {
          stmt.Q2(5, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.m4(6);
        } else {
          stmt.Q2(6, value.getIntro());
        }
        if (value.getCover() == null) {
          stmt.m4(7);
        } else {
          stmt.Q2(7, value.getCover());
        }
        if (value.getDisplay() == null) {
          stmt.m4(8);
        } else {
          stmt.Q2(8, value.getDisplay());
        }
      }
    };
    // Drafts are matched only by primaryKey; a draft whose key is null binds NULL and deletes no
    // row.
    this.__deletionAdapterOfGameCollectionDraft = new v0_2<GameCollectionDraft>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `GameCollectionDraft` WHERE `primaryKey` = ?";
      }

      @Override
      public void g(j_2 stmt, GameCollectionDraft value) {
        if (value.getPrimaryKey() == null) {
          stmt.m4(1);
        } else {
          stmt.Q2(1, value.getPrimaryKey());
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

  @Override
  public void insert(GameCollectionDraft gameCollectionDraft) {
    // With no active root span, no child span is made and every span call below is skipped.
    y0_2 rootSpan = c3_2.G();
    y0_2 span = null;
    if (rootSpan != null) {
      span = rootSpan.P("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
    }

    __db.d();
    __db.e();
    try {
      __insertionAdapterOfGameCollectionDraft.i(gameCollectionDraft);
      __db.K();
      if (span != null) span.g(SpanStatus.OK);
    } catch (Exception ex) {
      if (span != null) {
        span.g(SpanStatus.INTERNAL_ERROR);
        span.x(ex);
      }
      throw ex;
    } finally {
      __db.k();
      if (span != null) span.c();
    }
  }

  @Override
  public void delete(List<GameCollectionDraft> list) {
    y0_2 rootSpan = c3_2.G();
    y0_2 span = null;
    if (rootSpan != null) {
      span = rootSpan.P("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
    }

    __db.d();
    __db.e();
    try {
      __deletionAdapterOfGameCollectionDraft.i(list);
      __db.K();
      if (span != null) span.g(SpanStatus.OK);
    } catch (Exception ex) {
      if (span != null) {
        span.g(SpanStatus.INTERNAL_ERROR);
        span.x(ex);
      }
      throw ex;
    } finally {
      __db.k();
      if (span != null) span.c();
    }
  }

  @Override
  public List<GameCollectionDraft> getAll() {
    y0_2 rootSpan = c3_2.G();
    y0_2 span = null;
    if (rootSpan != null) {
      span = rootSpan.P("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
    }

    final String _sql = "select * from GameCollectionDraft";
    final w2_2 _statement = w2_2.d(_sql, 0);
    // The check runs before the cursor is opened.
    __db.d();
    final Cursor _cursor = c_2.f(__db, _statement, false, null);
    final List<GameCollectionDraft> _result;
    try {
      try {
        // Column indexes are looked up by name once, before the loop, rather than once for each
        // row.
        final int _cursorIndexOfPrimaryKey = b_2.e(_cursor, "primaryKey");
        final int _cursorIndexOfTags = b_2.e(_cursor, "tags");
        final int _cursorIndexOfGames = b_2.e(_cursor, "games");
        final int _cursorIndexOfActivityTags = b_2.e(_cursor, "activityTags");
        final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
        final int _cursorIndexOfIntro = b_2.e(_cursor, "intro");
        final int _cursorIndexOfCover = b_2.e(_cursor, "cover");
        final int _cursorIndexOfDisplay = b_2.e(_cursor, "display");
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
          _item.setTags(__tagInfoListJson.stringToValue(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGames)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfGames);
          }
          _item.setGames(__simpleGameListJson.stringToValue(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfActivityTags)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfActivityTags);
          }
          _item.setActivityTags(__activityLabelListJson.stringToValue(_tmp_2));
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
        if (span != null) {
          span.g(SpanStatus.INTERNAL_ERROR);
          span.x(e);
        }
        throw e;
      }
    } catch (Throwable t) {
      _cursor.close();
      if (span != null) span.c();
      // The statement is used only inside this call, so it is released on both the failure and
      // success paths.
      _statement.p();
      throw t;
    }
    _cursor.close();
    // on success the span is finished together with its status
    if (span != null) span.y(SpanStatus.OK);
    _statement.p();
    return _result;
  }

  @Override
  public Single<List<GameCollectionDraft>> getAllSingle() {
    final String _sql = "select * from GameCollectionDraft";
    final w2_2 _statement = w2_2.d(_sql, 0);
    return RxRoom.createSingle(new Callable<List<GameCollectionDraft>>() {
      @Override
      public void finalize() {
        _statement.p();
      }

      @Override
      public List<GameCollectionDraft> call() throws Exception {
        y0_2 rootSpan = c3_2.G();
        y0_2 span = null;
        if (rootSpan != null) {
          span = rootSpan.P("db", "com.gh.gamecenter.room.dao.GameCollectionDraftDao");
        }

        // Unlike getAll, this path makes no database check before querying.
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        final List<GameCollectionDraft> _result;
        try {
          try {
            final int _cursorIndexOfPrimaryKey = b_2.e(_cursor, "primaryKey");
            final int _cursorIndexOfTags = b_2.e(_cursor, "tags");
            final int _cursorIndexOfGames = b_2.e(_cursor, "games");
            final int _cursorIndexOfActivityTags = b_2.e(_cursor, "activityTags");
            final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
            final int _cursorIndexOfIntro = b_2.e(_cursor, "intro");
            final int _cursorIndexOfCover = b_2.e(_cursor, "cover");
            final int _cursorIndexOfDisplay = b_2.e(_cursor, "display");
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
              _item.setTags(__tagInfoListJson.stringToValue(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfGames)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfGames);
              }
              _item.setGames(__simpleGameListJson.stringToValue(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfActivityTags)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfActivityTags);
              }
              _item.setActivityTags(__activityLabelListJson.stringToValue(_tmp_2));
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
            if (span != null) {
              span.g(SpanStatus.INTERNAL_ERROR);
              span.x(e);
            }
            throw e;
          }
        } catch (Throwable t) {
          _cursor.close();
          if (span != null) span.c();
          throw t;
        }
        _cursor.close();
        // on success the span is finished together with its status
        if (span != null) span.y(SpanStatus.OK);
        return _result;
      }
    });
  }
}
