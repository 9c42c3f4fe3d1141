package app.room.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.gh.gamecenter.entity.GamesCollectionEntity;

import io.sentry.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.ActivityLabelListJson;
import app.json.CountJson;
import app.json.MeConverter;
import app.json.SimpleGameListJson;
import app.json.TagInfoListJson;
import app.json.UserJson;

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

/**
 * Room-style DAO for GamesCollectionEntity rows. Six columns are stored as JSON text through the
 * converter fields, and a write and a later read of the same column must use the same converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GamesCollectionDaoImpl implements GamesCollectionDao {
    private final t2_2 database;

    private final w0_2<GamesCollectionEntity> insertionAdapter;

    private final TagInfoListJson tagsConverter = new TagInfoListJson();

    private final ActivityLabelListJson activityTagsConverter = new ActivityLabelListJson();

    private final SimpleGameListJson gamesConverter = new SimpleGameListJson();

    private final CountJson countConverter = new CountJson();

    private final UserJson userConverter = new UserJson();

    private final MeConverter meConverter = new MeConverter();

    private final v0_2<GamesCollectionEntity> deletionAdapter;

    public GamesCollectionDaoImpl(t2_2 __db) {
        this.database = __db;
        // The adapters are created once per DAO instance and hold the database passed in.
        this.insertionAdapter = new w0_2<GamesCollectionEntity>(__db) {
            @Override
            public String d() {
                // Placeholder positions 1 to 13 follow this column list. Every Q2, m4 and B3 index
                // in g() must be kept in step with it.
                return "INSERT OR REPLACE INTO `GamesCollectionEntity` (`id`,`tags`,`activityTags`,`games`,`title`,`intro`,`cover`,`display`,`stamp`,`count`,`user`,`me`,`orderTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(j_2 stmt, GamesCollectionEntity value) {
                if (value.getId() == null) {
                    stmt.m4(1);
                } else {
                    stmt.Q2(1, value.getId());
                }
                // tags, activityTags and games are serialized before binding. A null converter
                // result goes to the m4 branch.
                final String _tmp = tagsConverter.toJson(value.getTags());
                if (_tmp == null) {
                    stmt.m4(2);
                } else {
                    stmt.Q2(2, _tmp);
                }
                final String _tmp_1 = activityTagsConverter.toJson(value.getActivityTags());
                if (_tmp_1 == null) {
                    stmt.m4(3);
                } else {
                    stmt.Q2(3, _tmp_1);
                }
                final String _tmp_2 = gamesConverter.toJson(value.getGames());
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
                // stamp and display are plain strings and are bound as given, with the same null
                // branching as the other text columns.
                if (value.getStamp() == null) {
                    stmt.m4(9);
                } else {
                    stmt.Q2(9, value.getStamp());
                }
                final String _tmp_3 = countConverter.toJson(value.getCount());
                if (_tmp_3 == null) {
                    stmt.m4(10);
                } else {
                    stmt.Q2(10, _tmp_3);
                }
                final String _tmp_4 = userConverter.toJson(value.getUser());
                if (_tmp_4 == null) {
                    stmt.m4(11);
                } else {
                    stmt.Q2(11, _tmp_4);
                }
                // me uses MeConverter, whose naming differs from the other *Json converters. It is
                // still only read back through this same field.
                final String _tmp_5 = meConverter.toJson(value.getMe());
                if (_tmp_5 == null) {
                    stmt.m4(12);
                } else {
                    stmt.Q2(12, _tmp_5);
                }
                // orderTag is a primitive long with no null branch. It is the sort key of the page
                // query.
                stmt.B3(13, value.getOrderTag());
            }
        };
        this.deletionAdapter = new v0_2<GamesCollectionEntity>(__db) {
            @Override
            public String d() {
                // Deletion matches on id only. Every other field of the passed entity is ignored.
                return "DELETE FROM `GamesCollectionEntity` WHERE `id` = ?";
            }

            @Override
            public void g(j_2 stmt, GamesCollectionEntity value) {
                if (value.getId() == null) {
                    stmt.m4(1);
                } else {
                    stmt.Q2(1, value.getId());
                }
            }
        };
    }

    @Override
    public void insertOrReplaceGamesCollection(final GamesCollectionEntity gamesCollection) {
        // childSpan exists only when span is non-null, so the calls below are all guarded.
        final y0_2 span = c3_2.G();
        final y0_2 childSpan = span != null ? span.P("db",
                "com.gh.gamecenter.room.dao.GamesCollectionDao") : null;
        // These two calls sit outside the try. A throw from either one skips the finally block.
        database.d();
        database.e();
        try {
            // A row that hits a uniqueness conflict is overwritten, not duplicated, because of OR
            // REPLACE.
            insertionAdapter.i(gamesCollection);
            database.K();
            if (childSpan != null) {
                childSpan.g(y_2.OK);
            }
        } catch (Exception throwable) {
            if (childSpan != null) {
                childSpan.g(y_2.INTERNAL_ERROR);
                childSpan.x(throwable);
            }
            throw throwable;
        }finally {
            // This always runs once the try is entered. The status is OK or INTERNAL_ERROR
            // depending on which branch ran.
            database.k();
            if (childSpan != null) {
                childSpan.c();
            }
        }
    }

    @Override
    public void insertGamesCollection(final GamesCollectionEntity gamesCollection) {
        // Uses the same span and call order as insertOrReplaceGamesCollection, but the statement
        // that runs is the delete adapter's.
        final y0_2 span = c3_2.G();
        final y0_2 childSpan = span != null ? span.P("db",
                "com.gh.gamecenter.room.dao.GamesCollectionDao") : null;
        database.d();
        database.e();
        try {
            deletionAdapter.h(gamesCollection);
            database.K();
            if (childSpan != null) {
                childSpan.g(y_2.OK);
            }
        } catch (Exception throwable) {
            if (childSpan != null) {
                childSpan.g(y_2.INTERNAL_ERROR);
                childSpan.x(throwable);
            }
            throw throwable;
        } finally {
            database.k();
            if (childSpan != null) {
                childSpan.c();
            }
        }
    }

    @Override
    public Single<List<GamesCollectionEntity>> getGamesCollectionPage(final int limit,
                                                                   final int offset) {
        // The two string pieces concatenate to "... limit ? offset ?" with a single space between
        // them. Example: limit 10 with offset 0 gives the 10 highest orderTag rows.
        final String _sql = "select * from GamesCollectionEntity order by orderTag desc limit ? " +
                "offset ?";
        // Binding happens eagerly here, so later changes to the caller's values do not affect this
        // query.
        final w2_2 _statement = w2_2.d(_sql, 2);
        int _argIndex = 1;
        _statement.B3(_argIndex, limit);
        _argIndex = 2;
        _statement.B3(_argIndex, offset);
        return RxRoom.createSingle(new Callable<List<GamesCollectionEntity>>() {
            @Override
            public List<GamesCollectionEntity> call() throws Exception {
                final y0_2 span = c3_2.G();
                final y0_2 childSpan = span != null ? span.P("db",
                        "com.gh.gamecenter" +
                                ".room.dao" +
                                ".GamesCollectionDao") : null;
                    final Cursor _cursor = c_2.f(database, _statement, false, null);
                final List<GamesCollectionEntity> _result;
                // On failure the span is finished without a status; on success it is finished as OK.
                try {
                    try {
                        // Column indexes are resolved by name once per run, before the row loop.
                        final int _cursorIndexOfId = b_2.e(_cursor, "id");
                        final int _cursorIndexOfTags = b_2.e(_cursor, "tags");
                        final int _cursorIndexOfActivityTags = b_2.e(_cursor, "activityTags");
                        final int _cursorIndexOfGames = b_2.e(_cursor, "games");
                        final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
                        final int _cursorIndexOfIntro = b_2.e(_cursor, "intro");
                        final int _cursorIndexOfCover = b_2.e(_cursor, "cover");
                        final int _cursorIndexOfDisplay = b_2.e(_cursor, "display");
                        final int _cursorIndexOfStamp = b_2.e(_cursor, "stamp");
                        final int _cursorIndexOfCount = b_2.e(_cursor, "count");
                        final int _cursorIndexOfUser = b_2.e(_cursor, "user");
                        final int _cursorIndexOfMe = b_2.e(_cursor, "me");
                        final int _cursorIndexOfOrderTag = b_2.e(_cursor, "orderTag");
                        // The list is sized by the row count. An empty result yields an empty
                        // list.
                        _result =new ArrayList<GamesCollectionEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final GamesCollectionEntity _item;
                            // Unlike the history DAO, the entity is built with a no-arg
                            // constructor and filled through setters. A column left unset keeps
                            // the entity's own default.
                            _item = new GamesCollectionEntity();
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfTags);
                            }
                            // A NULL tags column reaches the converter as null, and the converter
                            // decides the resulting value.
                            _item.setTags(tagsConverter.fromJson(_tmp));
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfActivityTags)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfActivityTags);
                            }
                            _item.setActivityTags(activityTagsConverter.fromJson(_tmp_1));
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfGames)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfGames);
                            }
                            _item.setGames(gamesConverter.fromJson(_tmp_2));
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
                            final String _tmpStamp;
                            if (_cursor.isNull(_cursorIndexOfStamp)) {
                                _tmpStamp = null;
                            } else {
                                _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
                            }
                            _item.setStamp(_tmpStamp);
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfCount)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfCount);
                            }
                            _item.setCount(countConverter.fromJson(_tmp_3));
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfUser)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfUser);
                            }
                            _item.setUser(userConverter.fromJson(_tmp_4));
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfMe)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfMe);
                            }
                            _item.setMe(meConverter.fromJson(_tmp_5));
                            final long _tmpOrderTag;
                            // orderTag is read without an isNull check, so a NULL value cannot be
                            // told apart from 0.
                            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                            _item.setOrderTag(_tmpOrderTag);
                            _result.add(_item);
                        }
                    } catch (Exception throwable) {
                        // Only exceptions raised while mapping rows get the INTERNAL_ERROR status.
                        // The outer catch handles cleanup for every Throwable.
                        if (childSpan != null) {
                            childSpan.g(y_2.INTERNAL_ERROR);
                            childSpan.x(throwable);
                        }
                        throw throwable;
                    }
                } catch (Throwable throwable) {
                    // The cursor is closed and the span finished before the rethrow, so a failed
                    // read leaves neither open.
                    _cursor.close();
                    if (childSpan != null) {
                        childSpan.c();
                    }
                    throw throwable;
                }
                _cursor.close();
                if (childSpan != null) {
                    // The OK status is set only after the cursor has been closed without error.
                    childSpan.y(y_2.OK);
                }
                return _result;
            }

            @Override
            public void finalize() {
                // The statement is released when this callable is finalized, so it outlives
                // individual runs of call().
                _statement.p();
            }
        });
    }

    // Returns an empty list. The converters are instantiated directly as fields rather than
    // declared here.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
