package app.room.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.gh.gamecenter.entity.ForumEntity;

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

import app.json.MeConverter;
import app.json.SimpleGameJson;

/**
 * 论坛分区表 Dao 层操作
 */
public final class ForumDao2 implements ForumDao {
    /**
     * Every read and write in this class goes through this database; each write opens and ends its
     * own transaction on it.
     */
    public final t2_2 __db;

    public final w0_2<ForumEntity> __insertionAdapterOfForumEntity;

    public final SimpleGameJson __simpleGameJson = new SimpleGameJson();

    public final MeConverter __meConverter = new MeConverter();

    public final v0_2<ForumEntity> __deletionAdapterOfForumEntity;

    public ForumDao2(t2_2 __db) {
        this.__db = __db;
        // Insert uses INSERT OR REPLACE, so writing a forum whose id already exists overwrites
        // that row instead of failing or adding a duplicate.
        this.__insertionAdapterOfForumEntity = new w0_2<ForumEntity>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `ForumEntity` (`id`,`game`,`name`,`icon`,`isFollow`,`isRecommend`,`orderTag`,`unread`,`type`,`me`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(j_2 stmt, ForumEntity value) {
                if (value.getId() == null) {
                    stmt.m4(1);
                } else {
                    stmt.Q2(1, value.getId());
                }
                // The game object is stored as a string produced by the converter; a null result
                // is bound as SQL NULL, and reading back passes that null to stringToValue.
                final String simpleGameJson = __simpleGameJson.valueToString(value.getGame());
                if (simpleGameJson == null) {
                    stmt.m4(2);
                } else {
                    stmt.Q2(2, simpleGameJson);
                }
                if (value.getName() == null) {
                    stmt.m4(3);
                } else {
                    stmt.Q2(3, value.getName());
                }
                if (value.getIcon() == null) {
                    stmt.m4(4);
                } else {
                    stmt.Q2(4, value.getIcon());
                }
                // Booleans are stored as 1 or 0; reading treats any non-zero value as true, so a
                // stored 2 would read back as true.
                stmt.B3(5, value.isFollow() ? 1 : 0);
                stmt.B3(6, value.isRecommend() ? 1 : 0);
                // orderTag is bound as an integer here and read back with getLong; getForums sorts
                // on this column, highest first.
                stmt.B3(7, value.getOrderTag());
                stmt.B3(8, value.isUnread() ? 1 : 0);
                if (value.getType() == null) {
                    stmt.m4(9);
                } else {
                    stmt.Q2(9, value.getType());
                }
                final String meToString = __meConverter.valueToString(value.getMe());
                if (meToString == null) {
                    stmt.m4(10);
                } else {
                    stmt.Q2(10, meToString);
                }
            }
        };
        // Delete matches only on id; a forum with a null id binds NULL, and "id = NULL" matches no
        // row, so nothing is deleted.
        this.__deletionAdapterOfForumEntity = new v0_2<ForumEntity>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `ForumEntity` WHERE `id` = ?";
            }

            @Override
            public void g(j_2 stmt, ForumEntity value) {
                if (value.getId() == null) {
                    stmt.m4(1);
                } else {
                    stmt.Q2(1, value.getId());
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
     * Writes one forum in its own transaction and commits only after the insert succeeds; on any
     * exception the transaction ends without commit and the exception is rethrown.
     */
    @Override
    public void insertForum(ForumEntity forum) {
        // Tracing is optional: with no active root span, no child span is made and every span call
        // below is skipped.
        y0_2 rootSpan = c3_2.G();
        y0_2 span = null;
        if (rootSpan != null) {
            span = rootSpan.P("db", "com.gh.gamecenter.room.dao.ForumDao");
        }

        // The check runs before the transaction starts, so a call that fails it never leaves a
        // transaction open.
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfForumEntity.i(forum);
            __db.K();
            if (span != null) span.g(SpanStatus.OK);
        } catch (Exception ex) {
            if (span != null) {
                span.g(SpanStatus.INTERNAL_ERROR);
                span.x(ex);
            }
            throw ex;
        } finally {
            // Ending the transaction and finishing the span happen in finally, so both run on
            // success and on failure.
            __db.k();
            if (span != null) span.c();
        }
    }

    @Override
    public Single<List<ForumEntity>> getForums() {
        final w2_2 query = w2_2.d("select * from ForumEntity order by orderTag desc", 0);

        return RxRoom.createSingle(new Callable<List<ForumEntity>>() {
            @Override
            public void finalize() {
                query.p();
            }

            @Override
            public List<ForumEntity> call() throws Exception {
                y0_2 rootSpan = c3_2.G();
                y0_2 span = null;
                if (rootSpan != null) {
                    span = rootSpan.P("db", "com.gh.gamecenter.room.dao.ForumDao");
                }

                // The cursor must be closed on every path; the outer catch closes it on failure
                // and the line after the try closes it on success.
                final Cursor _cursor = c_2.f(__db, query, false, null);
                final List<ForumEntity> _result;
                try {
                    try {
                        final int _cursorIndexOfId = b_2.e(_cursor, "id");
                        final int _cursorIndexOfGame = b_2.e(_cursor, "game");
                        final int _cursorIndexOfName = b_2.e(_cursor, "name");
                        final int _cursorIndexOfIcon = b_2.e(_cursor, "icon");
                        final int _cursorIndexOfIsFollow = b_2.e(_cursor, "isFollow");
                        final int _cursorIndexOfIsRecommend = b_2.e(_cursor, "isRecommend");
                        final int _cursorIndexOfOrderTag = b_2.e(_cursor, "orderTag");
                        final int _cursorIndexOfUnread = b_2.e(_cursor, "unread");
                        final int _cursorIndexOfType = b_2.e(_cursor, "type");
                        final int _cursorIndexOfMe = b_2.e(_cursor, "me");
                        // The list starts with room for the row count, so adding rows does not
                        // grow it.
                        _result = new ArrayList<ForumEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ForumEntity _item;
                            _item = new ForumEntity();
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final String _tmpSimpleGame;
                            if (_cursor.isNull(_cursorIndexOfGame)) {
                                _tmpSimpleGame = null;
                            } else {
                                _tmpSimpleGame = _cursor.getString(_cursorIndexOfGame);
                            }
                            _item.setGame(__simpleGameJson.stringToValue(_tmpSimpleGame));
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _item.setName(_tmpName);
                            final String _tmpIcon;
                            if (_cursor.isNull(_cursorIndexOfIcon)) {
                                _tmpIcon = null;
                            } else {
                                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                            }
                            _item.setIcon(_tmpIcon);
                            final boolean _tmpIsFollow;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsFollow);
                            _tmpIsFollow = _tmp != 0;
                            _item.setFollow(_tmpIsFollow);
                            final boolean _tmpIsRecommend;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommend);
                            _tmpIsRecommend = _tmp_1 != 0;
                            _item.setRecommend(_tmpIsRecommend);
                            final long _tmpOrderTag;
                            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                            _item.setOrderTag(_tmpOrderTag);
                            final boolean _tmpUnread;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfUnread);
                            _tmpUnread = _tmp_2 != 0;
                            _item.setUnread(_tmpUnread);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            _item.setType(_tmpType);
                            final String _tmpMeToString;
                            if (_cursor.isNull(_cursorIndexOfMe)) {
                                _tmpMeToString = null;
                            } else {
                                _tmpMeToString = _cursor.getString(_cursorIndexOfMe);
                            }
                            _item.setMe(__meConverter.stringToValue(_tmpMeToString));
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

    @Override
    public void deleteForum(ForumEntity forum) {
        y0_2 rootSpan = c3_2.G();
        y0_2 span = null;
        if (rootSpan != null) {
            span = rootSpan.P("db", "com.gh.gamecenter.room.dao.ForumDao");
        }

        __db.d();
        __db.e();
        try {
            __deletionAdapterOfForumEntity.h(forum);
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
}
