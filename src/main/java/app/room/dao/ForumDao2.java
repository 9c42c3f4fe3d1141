/*
 * Stores, reads and deletes forum rows in the ForumEntity table through Room, and wraps each
 * database call in a Sentry child span when a parent span is active. The constructor builds an
 * insert adapter and a delete adapter. They share the converter fields: the insert binder turns
 * the game and me objects into JSON text, and getForums turns that text back into objects.
 * insertForum and deleteForum run at once, each inside its own transaction, while getForums
 * returns an RxJava Single whose query runs only when it is subscribed. A span is finished whether
 * the call succeeds or fails, and on an Exception the span records it before it is rethrown.
 */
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

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.MeConverter;
import app.json.SimpleGameJson;

/**
 * 论坛分区表 Dao 层操作
 */
public final class ForumDao2 implements ForumDao {
    /**
     * Database that every statement runs against; both adapters are bound to it, and its
     * transaction calls bracket each write.
     */
    public final RoomDatabase __db;

    /**
     * INSERT OR REPLACE means a clash with a unique constraint replaces the stored row instead of
     * failing the insert.
     */
    public final EntityInsertionAdapter<ForumEntity> __insertionAdapterOfForumEntity;

    /**
     * Converts the game field to and from the JSON text in the game column. The insert binder and
     * getForums share it, so text written by toJson must stay readable by fromJson.
     */
    public final SimpleGameJson __simpleGameJson = new SimpleGameJson();

    /**
     * Plays the same role as __simpleGameJson, for the me column.
     */
    public final MeConverter __meConverter = new MeConverter();

    /**
     * Deletes by id alone; no other field of the entity passed in is consulted.
     */
    public final EntityDeletionOrUpdateAdapter<ForumEntity> __deletionAdapterOfForumEntity;

    public ForumDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfForumEntity = new EntityInsertionAdapter<ForumEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ForumEntity` (`id`,`game`,`name`,`icon`,`isFollow`,`isRecommend`,`orderTag`,`unread`,`type`,`me`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are numbered from 1 in the column order of the INSERT text, so
            // reordering either one without the other writes values into the wrong columns. Null
            // strings go through bindNull because the Android statement API rejects a null string
            // binding.
            @Override
            public void bind(SupportSQLiteStatement stmt, ForumEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // When the converter returns null, the column is stored as SQL NULL.
                final String simpleGameJson = __simpleGameJson.toJson(value.getGame());
                if (simpleGameJson == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, simpleGameJson);
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon());
                }
                // SQLite has no boolean type, so booleans are stored as 1 or 0; getForums reads
                // any nonzero value back as true.
                stmt.bindLong(5, value.isFollow() ? 1 : 0);
                stmt.bindLong(6, value.isRecommend() ? 1 : 0);
                // orderTag is the key getForums sorts on, highest first.
                stmt.bindLong(7, value.getOrderTag());
                stmt.bindLong(8, value.getUnread() ? 1 : 0);
                if (value.getType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getType());
                }
                final String meToString = __meConverter.toJson(value.getMe());
                if (meToString == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, meToString);
                }
            }
        };
        this.__deletionAdapterOfForumEntity = new EntityDeletionOrUpdateAdapter<ForumEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ForumEntity` WHERE `id` = ?";
            }

            // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity
            // deletes nothing.
            @Override
            public void bind(SupportSQLiteStatement stmt, ForumEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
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
     * Inserts or replaces one forum row in its own transaction. The commit happens only if
     * setTransactionSuccessful was reached before endTransaction runs in finally, so an exception
     * rolls the write back.
     */
    @Override
    public void insertForum(ForumEntity forum) {
        // Sentry.getSpan gives the current active span or null; with null, no tracing happens and
        // the database work runs the same.
        ISpan rootSpan = Sentry.getSpan();
        ISpan span = null;
        if (rootSpan != null) {
            span = rootSpan.startChild("db", "com.gh.gamecenter.room.dao.ForumDao");
        }

        // Throws if called inside a suspending transaction, which cannot be mixed with this
        // blocking one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfForumEntity.insert(forum);
            __db.setTransactionSuccessful();
            // The status is set here, but the span is finished only in finally, after
            // endTransaction, so its duration covers the commit as well.
            if (span != null) span.setStatus(SpanStatus.OK);
        } catch (Exception ex) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(ex);
            }
            // The exception is rethrown unchanged after it is recorded, so callers still see the
            // failure; finally still ends the transaction and the span.
            throw ex;
        } finally {
            __db.endTransaction();
            if (span != null) span.finish();
        }
    }

    /**
     * Builds the query once and defers running it: RxRoom.createSingle runs call() each time the
     * Single is subscribed. Each run yields all rows sorted by orderTag descending, and rows with
     * equal orderTag come back in no defined order.
     */
    @Override
    public Single<List<ForumEntity>> getForums() {
        // The query takes no bind arguments. acquire hands out a pooled query that must be
        // released, which finalize below does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ForumEntity order by orderTag desc", 0);

        return RxRoom.createSingle(new Callable<List<ForumEntity>>() {
            // Releases the pooled query only when this Callable is garbage collected, so the query
            // stays usable for repeated subscriptions to the same Single.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<ForumEntity> call() throws Exception {
                // The span is looked up inside call(), on whatever thread the subscription runs
                // on, so it attaches to the span active there and not to the one active when
                // getForums was called.
                ISpan rootSpan = Sentry.getSpan();
                ISpan span = null;
                if (rootSpan != null) {
                    span = rootSpan.startChild("db", "com.gh.gamecenter.room.dao.ForumDao");
                }

                // The read runs without a transaction and without a cancellation signal, which is
                // the null last argument.
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                final List<ForumEntity> _result;
                try {
                    try {
                        // Column positions are looked up by name once, before the loop. A missing
                        // column throws IllegalArgumentException, which fails the Single.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                        final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollow");
                        final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommend");
                        final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
                        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
                        // getCount serves only as a capacity hint; an empty table yields an empty
                        // list, not null.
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
                            // fromJson receives null when the column is NULL, so the game value
                            // for such a row depends on how the converter handles null.
                            _item.setGame(__simpleGameJson.fromJson(_tmpSimpleGame));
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
                            // Any nonzero integer counts as true; a stored 2, for example, reads
                            // back as true. This matches the 1 or 0 the insert binder writes.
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
                            _item.setMe(__meConverter.fromJson(_tmpMeToString));
                            _result.add(_item);
                        }
                    } catch (Exception e) {
                        // Marks the span as failed but leaves it open; the outer catch finishes it
                        // and closes the cursor.
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // The cursor is closed here as well as after the loop, because the success
                    // path below is skipped whenever anything is thrown.
                    _cursor.close();
                    if (span != null) span.finish();
                    throw t;
                }
                _cursor.close();
                // on success the span is finished together with its status
                if (span != null) span.finish(SpanStatus.OK);
                return _result;
            }
        });
    }

    /**
     * Deletes the row whose id matches forum's id, in its own transaction and with the same span
     * handling as insertForum. A forum that matches no row is not an error; the statement simply
     * affects zero rows.
     */
    @Override
    public void deleteForum(ForumEntity forum) {
        ISpan rootSpan = Sentry.getSpan();
        ISpan span = null;
        if (rootSpan != null) {
            span = rootSpan.startChild("db", "com.gh.gamecenter.room.dao.ForumDao");
        }

        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, and that number is discarded here.
            __deletionAdapterOfForumEntity.handle(forum);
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
}
