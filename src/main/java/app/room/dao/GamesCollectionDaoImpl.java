/*
 * Saves, deletes and pages game collection records in the GamesCollectionEntity table of a Room
 * database. The constructor builds two statement adapters once. One binds all thirteen columns for
 * an insert-or-replace, and the other binds only the id for a delete. Each write method runs one
 * adapter inside its own transaction and records a Sentry child span around it. The paging query
 * binds limit and offset up front and returns a Single that runs the query when subscribed,
 * turning each cursor row back into an entity. Structured properties are stored as strings through
 * converter fields that both the binding code and the row mapping use.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.gh.gamecenter.entity.GamesCollectionEntity;

import io.sentry.SpanStatus;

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
public final class GamesCollectionDaoImpl implements GamesCollectionDao {
    // The database that both adapters and the paging query run against. The write methods open and
    // close transactions on it directly.
    private final RoomDatabase database;

    // Holds the INSERT OR REPLACE statement. Calling insert binds one entity and executes it, so a
    // row that conflicts on a unique key is replaced rather than rejected.
    private final EntityInsertionAdapter<GamesCollectionEntity> insertionAdapter;

    // Each converter field turns one structured property into a string for binding and parses it
    // back when a row is read. Because the same instance serves both directions, changing its
    // format also changes how rows already stored are parsed.
    private final TagInfoListJson tagsConverter = new TagInfoListJson();

    private final ActivityLabelListJson activityTagsConverter = new ActivityLabelListJson();

    private final SimpleGameListJson gamesConverter = new SimpleGameListJson();

    private final CountJson countConverter = new CountJson();

    private final UserJson userConverter = new UserJson();

    private final MeConverter meConverter = new MeConverter();

    // Holds the DELETE statement keyed on id. Calling handle binds only the entity's id and
    // executes the delete.
    private final EntityDeletionOrUpdateAdapter<GamesCollectionEntity> deletionAdapter;

    // Builds both adapters once against the given database, so every write reuses the same SQL
    // text instead of rebuilding it per call.
    public GamesCollectionDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<GamesCollectionEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions 1 to 13 follow this column list. Every bindString, bindNull
                // and bindLong index in bind() must be kept in step with it.
                return "INSERT OR REPLACE INTO `GamesCollectionEntity` (`id`,`tags`,`activityTags`,`games`,`title`,`intro`,`cover`,`display`,`stamp`,`count`,`user`,`me`,`orderTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Plain string properties are null-checked directly. Converted properties are checked
            // only after conversion, so what decides NULL versus text is the converter's output,
            // not the raw field.
            @Override
            public void bind(SupportSQLiteStatement stmt, GamesCollectionEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // tags, activityTags and games are serialized before binding. A null converter
                // result goes to the bindNull branch.
                final String _tmp = tagsConverter.toJson(value.getTags());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = activityTagsConverter.toJson(value.getActivityTags());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final String _tmp_2 = gamesConverter.toJson(value.getGames());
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
                if (value.getStamp() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStamp());
                }
                final String _tmp_3 = countConverter.toJson(value.getCount());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                final String _tmp_4 = userConverter.toJson(value.getUser());
                if (_tmp_4 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_4);
                }
                final String _tmp_5 = meConverter.toJson(value.getMe());
                if (_tmp_5 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_5);
                }
                // Bound as a long with no null branch. This is the value the paging query sorts
                // on, highest first.
                stmt.bindLong(13, value.getOrderTag());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<GamesCollectionEntity>(__db) {
            @Override
            public String createQuery() {
                // With a null id the placeholder becomes NULL, and `id` = NULL is never true in
                // SQL, so such an entity deletes nothing.
                return "DELETE FROM `GamesCollectionEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GamesCollectionEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }

    // Commits only if insert returns and setTransactionSuccessful is reached. In every other case
    // endTransaction in the finally block rolls the insert back.
    @Override
    public void insertOrReplaceGamesCollection(final GamesCollectionEntity gamesCollection) {
        // A child span is created only when a span is active. Every later span call is guarded by
        // the null check, so the write behaves the same when tracing is off.
        final ISpan span = Sentry.getSpan();
        final ISpan childSpan = span != null ? span.startChild("db",
                "com.gh.gamecenter.room.dao.GamesCollectionDao") : null;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(gamesCollection);
            database.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } catch (Exception throwable) {
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                childSpan.setThrowable(throwable);
            }
            throw throwable;
        }finally {
            // Commits when setTransactionSuccessful ran and rolls back otherwise. The span is
            // finished afterwards in both cases, keeping whichever status was set above.
            database.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    // Runs the delete adapter: inside a transaction, it removes the row whose id equals the given
    // entity's id, and the entity's other fields play no part.
    @Override
    public void insertGamesCollection(final GamesCollectionEntity gamesCollection) {
        final ISpan span = Sentry.getSpan();
        final ISpan childSpan = span != null ? span.startChild("db",
                "com.gh.gamecenter.room.dao.GamesCollectionDao") : null;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The affected-row count that handle returns is discarded, so passing an id that is
            // not stored completes without error and still marks the span OK.
            deletionAdapter.handle(gamesCollection);
            database.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } catch (Exception throwable) {
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                childSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            database.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    // Returns one page ordered by orderTag from highest to lowest. For example, limit 20 and
    // offset 40 skip the first 40 rows and return rows 41 to 60. Near the end of the table it
    // returns fewer, or an empty list.
    @Override
    public Single<List<GamesCollectionEntity>> getGamesCollectionPage(final int limit,
                                                                   final int offset) {
        final String _sql = "select * from GamesCollectionEntity order by orderTag desc limit ? " +
                "offset ?";
        // Acquires a pooled statement sized for two arguments and binds limit and offset now. As a
        // result, every subscription to the returned Single runs the same bound query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        // The Callable runs on subscription, not when this method is called, so building the
        // Single touches no rows.
        return RxRoom.createSingle(new Callable<List<GamesCollectionEntity>>() {
            @Override
            public List<GamesCollectionEntity> call() throws Exception {
                final ISpan span = Sentry.getSpan();
                final ISpan childSpan = span != null ? span.startChild("db",
                        "com.gh.gamecenter" +
                                ".room.dao" +
                                ".GamesCollectionDao") : null;
                    // Runs the bound statement with no cancellation signal, so a long page read
                    // cannot be stopped partway.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                final List<GamesCollectionEntity> _result;
                // On failure the span is finished without a status; on success it is finished as OK.
                try {
                    try {
                        // Column positions are looked up once by name before the loop. If any of
                        // the thirteen names is missing from the result, an exception is thrown
                        // here, before any row is read.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                        final int _cursorIndexOfActivityTags = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTags");
                        final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
                        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                        final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
                        final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
                        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
                        final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
                        final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
                        // The list is presized to the cursor's row count. A page with no rows
                        // yields an empty list rather than null.
                        _result =new ArrayList<GamesCollectionEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final GamesCollectionEntity _item;
                            // Each row fills a fresh entity through its setters, so properties not
                            // set in the loop keep whatever the no-argument constructor gave them.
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
                            // The column text, or null for a NULL column, goes to the converter,
                            // and its return value is stored unchanged. The activityTags, games,
                            // count, user and me columns follow the same pattern.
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
                            // Read without an isNull check, matching the unconditional bindLong
                            // used on insert.
                            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                            _item.setOrderTag(_tmpOrderTag);
                            _result.add(_item);
                        }
                    } catch (Exception throwable) {
                        if (childSpan != null) {
                            childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            childSpan.setThrowable(throwable);
                        }
                        throw throwable;
                    }
                } catch (Throwable throwable) {
                    // The cursor is closed on this failure path and again on the success path
                    // below. Each path closes it exactly once, however the block exits.
                    _cursor.close();
                    if (childSpan != null) {
                        childSpan.finish();
                    }
                    throw throwable;
                }
                _cursor.close();
                if (childSpan != null) {
                    // Sets the OK status and finishes the span in one call, after the cursor is
                    // already closed.
                    childSpan.finish(SpanStatus.OK);
                }
                return _result;
            }

            // Returns the pooled statement only when the Callable is garbage collected, not after
            // each run, because every subscription reuses the same bound statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns an empty list because the converters this class uses are built directly as fields
    // rather than supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
