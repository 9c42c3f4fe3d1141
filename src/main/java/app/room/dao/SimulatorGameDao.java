/*
 * Persists simulator game records in the SimulatorGameRecordEntity table and reads them back,
 * mapping each row to and from a SimulatorGameRecordEntity. List and object fields (tags, tag
 * styles, both APK lists and the simulator) are stored as text: the insertion adapter turns them
 * into text through four JSON converter fields, and the cursor loops turn that text back into
 * objects. Writes and synchronous reads run on the caller's thread, while the Single-returning
 * reads bind their query at call time but run it only on subscription. Rows are either removed
 * outright, by id or by name, or soft-deleted by setting isDeleted to 1, which hides them from the
 * simulator list and the paged read but adds their id to getDeletedRecordIds. Each database
 * operation wraps its work in a child Sentry span when a span is active, sets it to OK or
 * INTERNAL_ERROR, and finishes it.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.SimulatorEntity;
import com.gh.gamecenter.feature.entity.SimulatorGameRecordEntity;
import com.gh.gamecenter.feature.entity.TagStyleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import app.json.ApkListJson;
import app.json.SimulatorJson;
import app.json.StringListJson;
import app.json.TagStyleListJson;

/**
 * Implements SimulatorDao against a single RoomDatabase. Every statement object below is built
 * once in the constructor and shared by all calls on this instance.
 */
public final class SimulatorGameDao implements SimulatorDao {
    /**
     * Database handle used for every transaction, query and statement in this class; the adapters
     * and shared statements are all bound to this same instance.
     */
    private final RoomDatabase __db;
    /**
     * Used by both insertOrReplaceRecord and insertOrReplaceRecords, so the INSERT OR REPLACE text
     * and its 17-slot binding are defined in one place.
     */
    private final EntityInsertionAdapter<SimulatorGameRecordEntity> __insertionAdapterOfSimulatorGameRecordEntity;
    /**
     * Deletes by id only; insertRecords is the only method that uses it.
     */
    private final EntityDeletionOrUpdateAdapter<SimulatorGameRecordEntity> __deletionAdapterOfSimulatorGameRecordEntity;
    /**
     * The four converters are shared by the write path in bind and by the read loops, so text
     * written by one converter is parsed back by the same one.
     */
    private final StringListJson __stringListJson = new StringListJson();
    private final TagStyleListJson __tagStyleListJson = new TagStyleListJson();
    private final ApkListJson __apkListJson = new ApkListJson();
    private final SimulatorJson __simulatorJson = new SimulatorJson();
    /**
     * Shared statements are compiled lazily and reused; each acquire must be paired with a
     * release, which the methods below do in their finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByName;
    private final SharedSQLiteStatement __preparedStmtOfMarkDeletedByName;
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;
    /**
     * Builds the insertion adapter, the id-keyed deletion adapter and three single-parameter
     * statements, all tied to the given database. None of them touches the database until a method
     * uses it.
     */
    public SimulatorGameDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSimulatorGameRecordEntity = new EntityInsertionAdapter<SimulatorGameRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that hits a unique or primary-key conflict is replaced
                // instead of causing an error. The 17 columns here must stay in the same order as
                // bind indexes 1 to 17 below and as the entity constructor arguments in the read
                // loops.
                return "INSERT OR REPLACE INTO `SimulatorGameRecordEntity` (`id`,`icon`,`iconSubscript`,`name`,`brief`,`tag`,`isDorsaniaExist`,`tagStyle`,`orderTag`,`des`,`apk`,`apkNormal`,`simulatorType`,`simulator`,`category`,`isRecentlyPlayed`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SimulatorGameRecordEntity value) {
                // Each nullable text field binds SQL NULL when absent and its string otherwise;
                // the same pattern repeats for slots 2 to 5, 10, 13 and 15.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIcon());
                }
                if (value.getIconSubscript() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIconSubscript());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getBrief() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBrief());
                }
                // The tag list becomes text through the string-list converter; whatever that
                // converter returns, a null result is stored as NULL rather than an empty string.
                final String _tmp = __stringListJson.toJson(value.getTag());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Booleans are stored as integers, 1 for true and 0 for false; the read loops
                // treat any nonzero value as true.
                final int _tmp_1 = value.isDorsaniaExist() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                // Tag styles use their own converter, so their text format is independent of the
                // plain tag list in slot 6.
                final String _tmp_2 = __tagStyleListJson.toJson(value.getTagStyle());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                // orderTag is bound directly as an integer with no null branch, unlike the text
                // columns.
                stmt.bindLong(9, value.getOrderTag());
                if (value.getDes() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDes());
                }
                // Both APK lists go through the same converter instance, one into slot 11 and the
                // other into slot 12.
                final String _tmp_3 = __apkListJson.toJson(value.getApk());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                // Same conversion as slot 11, applied to the second APK list.
                final String _tmp_4 = __apkListJson.toJson(value.getApkNormal());
                if (_tmp_4 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_4);
                }
                // simulatorType is stored as plain text; getSimulators sorts on it and
                // getRecentRecordsPage filters on it.
                if (value.getSimulatorType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSimulatorType());
                }
                // The simulator object is stored as one text value. getSimulators deduplicates on
                // this exact text, so two records whose simulators serialize identically produce
                // one list entry.
                final String _tmp_5 = __simulatorJson.toJson(value.getSimulator());
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_5);
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCategory());
                }
                // Slots 16 and 17 hold the two flags that the read queries filter and sort on.
                final int _tmp_6 = value.isRecentlyPlayed() ? 1 : 0;
                stmt.bindLong(16, _tmp_6);
                // isDeleted is written from the entity as given, so inserting with the flag false
                // clears an earlier soft delete once the row is replaced.
                final int _tmp_7 = value.isDeleted() ? 1 : 0;
                stmt.bindLong(17, _tmp_7);
            }
        };
        this.__deletionAdapterOfSimulatorGameRecordEntity = new EntityDeletionOrUpdateAdapter<SimulatorGameRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row; every other field of the entity passed to the
                // adapter is ignored.
                return "DELETE FROM `SimulatorGameRecordEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SimulatorGameRecordEntity value) {
                // A null id binds NULL, and because SQL comparisons with NULL are never true, that
                // entity deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteRecordByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose name matches, which may be more than one record.
                final String _query = "delete from SimulatorGameRecordEntity where name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkDeletedByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Soft delete: the rows stay in the table, and only the flag changes, for every
                // row with the given name.
                final String _query = "update SimulatorGameRecordEntity set isDeleted = 1 where name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Hard delete by id; it has the same effect as the deletion adapter but takes a
                // bare id instead of an entity.
                final String _query = "delete from SimulatorGameRecordEntity where id = ?";
                return _query;
            }
        };
    }

    /**
     * Reports no dependent classes; the returned list is the shared immutable empty list.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void insertOrReplaceRecord(final SimulatorGameRecordEntity record) {
        // Sentry.getSpan returns the active span or null, so a child span, and all the status
        // updates below, happen only when tracing is active.
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        // Room check that throws if the current thread is inside a suspending transaction, before
        // this method begins blocking database work.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction, so it commits on its own unless the caller
        // already holds an outer transaction, in which case it joins that one.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSimulatorGameRecordEntity.insert(record);
            // This step runs only if the insert returned normally; if it threw, endTransaction in
            // finally rolls the insert back.
            __db.setTransactionSuccessful();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            // endTransaction commits or rolls back before the span finishes, so the span's
            // duration includes the commit.
            __db.endTransaction();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
        }
    }

    @Override
    public void insertOrReplaceRecords(final List<SimulatorGameRecordEntity> record) {
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter runs its compiled statement once per element, binding each entity in
            // list order.
            __insertionAdapterOfSimulatorGameRecordEntity.insert(record);
            __db.setTransactionSuccessful();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            __db.endTransaction();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
        }
    }

    // Deletes the given records by their id.
    @Override
    public void insertRecords(final List<SimulatorGameRecordEntity> record) {
        // The method follows the same span and transaction pattern as the inserts, but the work is
        // done by the deletion adapter.
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the id-keyed delete once per entity and returns the total number
            // of affected rows, which is not used here; the whole list succeeds or fails together.
            __deletionAdapterOfSimulatorGameRecordEntity.handleMultiple(record);
            __db.setTransactionSuccessful();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            __db.endTransaction();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
        }
    }

    @Override
    public List<SimulatorEntity> getSimulators() {
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        // The query has zero parameters, so the pooled query object is acquired with no bind slots
        // and must be released in finally.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc", 0);
        __db.assertNotSuspendingTransaction();
        // The false argument means the cursor is not copied into memory first, and the null means
        // there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
        try {
            // The row count is used only to size the list up front.
            final List<SimulatorEntity> _result = new ArrayList<SimulatorEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SimulatorEntity _item;
                final String _tmp;
                // A NULL simulator column is passed to the converter as null, and whatever it
                // returns, null included, is added to the list.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _item = __simulatorJson.fromJson(_tmp);
                _result.add(_item);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
            return _result;
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            // Cleanup order: close the cursor, finish the span, then return the query object to
            // Room's pool. It runs on both success and failure.
            _cursor.close();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
            _sql.release();
        }
    }

    @Override
    public Single<List<SimulatorEntity>> getSimulatorsAsync() {
        // Acquired on the calling thread when the Single is built, not when it is subscribed.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc", 0);
        // RxRoom.createSingle runs call() on each subscription, so one Single can run the query
        // several times with the same _sql. Unlike the synchronous methods, this path does not
        // call assertNotSuspendingTransaction.
        return RxRoom.createSingle(new Callable<List<SimulatorEntity>>() {
            // The query is released only once the callable is no longer used.
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public List<SimulatorEntity> call() throws Exception {
                // The span is taken from whatever span is active on the thread that runs call(),
                // which may differ from the thread that built the Single.
                final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
                final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
                // The cursor is opened per run; _sql is not released here, so a later subscription
                // can run it again.
                final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
                try {
                    final List<SimulatorEntity> _result = new ArrayList<SimulatorEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SimulatorEntity _item;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _item = __simulatorJson.fromJson(_tmp);
                        _result.add(_item);
                    }
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
                    }
                    return _result;
                } catch(final Exception throwable) {
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
                    }
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setThrowable(throwable);
                    }
                    throw throwable;
                } finally {
                    // Only the cursor and span are closed per run; the query object is released in
                    // finalize.
                    _cursor.close();
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.finish();
                    }
                }
            }
        });
    }

    @Override
    public Single<List<String>> getDeletedRecordIds() {
        // isDeleted = 1 matches only rows flagged by markDeletedByName or written with the flag
        // set, not rows removed by the hard deletes.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select id from SimulatorGameRecordEntity where isDeleted = 1", 0);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public List<String> call() throws Exception {
                final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
                final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // A NULL id is added to the result as a null entry rather than skipped, so
                        // the list size always equals the matching row count.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
                    }
                    // An empty table or no flagged rows yields an empty list, not an error.
                    return _result;
                } catch(final Exception throwable) {
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
                    }
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setThrowable(throwable);
                    }
                    throw throwable;
                } finally {
                    _cursor.close();
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.finish();
                    }
                }
            }
        });
    }

    @Override
    public Single<List<SimulatorGameRecordEntity>> getRecentRecordsPage(final String simulatorType,
            final int pageSize, final int offset) {
        // Three bind slots, filled in order: simulatorType, page size and offset.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from SimulatorGameRecordEntity where simulatorType = ? and isDeleted = 0 order by isRecentlyPlayed desc limit ? offset ?", 3);
        // Binding NULL here makes the filter simulatorType = NULL, which SQL never treats as true,
        // so a null type returns an empty page.
        if (simulatorType == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, simulatorType);
        }
        // Values are bound now, before subscription, so each later run uses these arguments. For
        // example, pageSize 20 with offset 40 returns rows 41 to 60 of the ordering.
        _sql.bindLong(2, pageSize);
        _sql.bindLong(3, offset);
        return RxRoom.createSingle(new Callable<List<SimulatorGameRecordEntity>>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public List<SimulatorGameRecordEntity> call() throws Exception {
                final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
                final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
                // Rows come back with isRecentlyPlayed 1 first and 0 after; rows within each group
                // have no defined order, so pages can overlap or skip rows between runs if the
                // table changes.
                final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop;
                    // getColumnIndexOrThrow throws if a column is missing, which fails the Single.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfIconSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSubscript");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfIsDorsaniaExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isDorsaniaExist");
                    final int _cursorIndexOfTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStyle");
                    final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
                    final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
                    final int _cursorIndexOfApk = CursorUtil.getColumnIndexOrThrow(_cursor, "apk");
                    final int _cursorIndexOfApkNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "apkNormal");
                    final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatorType");
                    final int _cursorIndexOfSimulator = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfIsRecentlyPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyPlayed");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final List<SimulatorGameRecordEntity> _result = new ArrayList<SimulatorGameRecordEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SimulatorGameRecordEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpIconSubscript;
                        if (_cursor.isNull(_cursorIndexOfIconSubscript)) {
                            _tmpIconSubscript = null;
                        } else {
                            _tmpIconSubscript = _cursor.getString(_cursorIndexOfIconSubscript);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpBrief;
                        if (_cursor.isNull(_cursorIndexOfBrief)) {
                            _tmpBrief = null;
                        } else {
                            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
                        }
                        final ArrayList<String> _tmpTag;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTag);
                        }
                        // Stored text goes back through the same converter that wrote it; a NULL
                        // column is passed on as null.
                        _tmpTag = __stringListJson.fromJson(_tmp);
                        final boolean _tmpIsDorsaniaExist;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDorsaniaExist);
                        // Any nonzero integer reads as true, matching the 1/0 encoding in the
                        // insertion adapter.
                        _tmpIsDorsaniaExist = _tmp_1 != 0;
                        final ArrayList<TagStyleEntity> _tmpTagStyle;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTagStyle)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTagStyle);
                        }
                        _tmpTagStyle = __tagStyleListJson.fromJson(_tmp_2);
                        final long _tmpOrderTag;
                        // Read as a long with no null check; a NULL orderTag column reads as 0
                        // through the cursor.
                        _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                        final String _tmpDes;
                        if (_cursor.isNull(_cursorIndexOfDes)) {
                            _tmpDes = null;
                        } else {
                            _tmpDes = _cursor.getString(_cursorIndexOfDes);
                        }
                        final ArrayList<ApkEntity> _tmpApk;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfApk)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfApk);
                        }
                        // Both APK columns are parsed with the same converter instance used on
                        // insert.
                        _tmpApk = __apkListJson.fromJson(_tmp_3);
                        final ArrayList<ApkEntity> _tmpApkNormal;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfApkNormal)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfApkNormal);
                        }
                        _tmpApkNormal = __apkListJson.fromJson(_tmp_4);
                        final String _tmpSimulatorType;
                        if (_cursor.isNull(_cursorIndexOfSimulatorType)) {
                            _tmpSimulatorType = null;
                        } else {
                            _tmpSimulatorType = _cursor.getString(_cursorIndexOfSimulatorType);
                        }
                        final SimulatorEntity _tmpSimulator;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfSimulator)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfSimulator);
                        }
                        // The simulator text is turned back into a SimulatorEntity the same way
                        // getSimulators does it.
                        _tmpSimulator = __simulatorJson.fromJson(_tmp_5);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final boolean _tmpIsRecentlyPlayed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecentlyPlayed);
                        _tmpIsRecentlyPlayed = _tmp_6 != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_7 != 0;
                        // Argument order must match the entity constructor; it follows the same
                        // 17-column order as the INSERT statement.
                        _item = new SimulatorGameRecordEntity(_tmpId,_tmpIcon,_tmpIconSubscript,_tmpName,_tmpBrief,_tmpTag,_tmpIsDorsaniaExist,_tmpTagStyle,_tmpOrderTag,_tmpDes,_tmpApk,_tmpApkNormal,_tmpSimulatorType,_tmpSimulator,_tmpCategory,_tmpIsRecentlyPlayed,_tmpIsDeleted);
                        _result.add(_item);
                    }
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
                    }
                    return _result;
                } catch(final Exception throwable) {
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
                    }
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.setThrowable(throwable);
                    }
                    throw throwable;
                } finally {
                    _cursor.close();
                    if(_sentry_localSpan != null) {
                        _sentry_localSpan.finish();
                    }
                }
            }
        });
    }

    @Override
    public List<SimulatorGameRecordEntity> getRecords() {
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        // No WHERE and no ORDER BY, so every row is returned in whatever order SQLite produces.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from SimulatorGameRecordEntity", 0);
        __db.assertNotSuspendingTransaction();
        // Runs on the caller's thread after the suspending-transaction check; the query object is
        // released in finally.
        final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfIconSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSubscript");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfIsDorsaniaExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isDorsaniaExist");
            final int _cursorIndexOfTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStyle");
            final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
            final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
            final int _cursorIndexOfApk = CursorUtil.getColumnIndexOrThrow(_cursor, "apk");
            final int _cursorIndexOfApkNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "apkNormal");
            final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatorType");
            final int _cursorIndexOfSimulator = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIsRecentlyPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyPlayed");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            // An empty table gives an empty list; the loop body is the same row mapping as in
            // getRecentRecordsPage.
            final List<SimulatorGameRecordEntity> _result = new ArrayList<SimulatorGameRecordEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SimulatorGameRecordEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                final String _tmpIconSubscript;
                if (_cursor.isNull(_cursorIndexOfIconSubscript)) {
                    _tmpIconSubscript = null;
                } else {
                    _tmpIconSubscript = _cursor.getString(_cursorIndexOfIconSubscript);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpBrief;
                if (_cursor.isNull(_cursorIndexOfBrief)) {
                    _tmpBrief = null;
                } else {
                    _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
                }
                final ArrayList<String> _tmpTag;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTag);
                }
                _tmpTag = __stringListJson.fromJson(_tmp);
                final boolean _tmpIsDorsaniaExist;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDorsaniaExist);
                _tmpIsDorsaniaExist = _tmp_1 != 0;
                final ArrayList<TagStyleEntity> _tmpTagStyle;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTagStyle)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTagStyle);
                }
                _tmpTagStyle = __tagStyleListJson.fromJson(_tmp_2);
                final long _tmpOrderTag;
                _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                final String _tmpDes;
                if (_cursor.isNull(_cursorIndexOfDes)) {
                    _tmpDes = null;
                } else {
                    _tmpDes = _cursor.getString(_cursorIndexOfDes);
                }
                final ArrayList<ApkEntity> _tmpApk;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfApk)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfApk);
                }
                _tmpApk = __apkListJson.fromJson(_tmp_3);
                final ArrayList<ApkEntity> _tmpApkNormal;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfApkNormal)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfApkNormal);
                }
                _tmpApkNormal = __apkListJson.fromJson(_tmp_4);
                final String _tmpSimulatorType;
                if (_cursor.isNull(_cursorIndexOfSimulatorType)) {
                    _tmpSimulatorType = null;
                } else {
                    _tmpSimulatorType = _cursor.getString(_cursorIndexOfSimulatorType);
                }
                final SimulatorEntity _tmpSimulator;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSimulator)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSimulator);
                }
                _tmpSimulator = __simulatorJson.fromJson(_tmp_5);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final boolean _tmpIsRecentlyPlayed;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecentlyPlayed);
                _tmpIsRecentlyPlayed = _tmp_6 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_7 != 0;
                // Each row becomes a new entity, so the list shares no objects between rows.
                _item = new SimulatorGameRecordEntity(_tmpId,_tmpIcon,_tmpIconSubscript,_tmpName,_tmpBrief,_tmpTag,_tmpIsDorsaniaExist,_tmpTagStyle,_tmpOrderTag,_tmpDes,_tmpApk,_tmpApkNormal,_tmpSimulatorType,_tmpSimulator,_tmpCategory,_tmpIsRecentlyPlayed,_tmpIsDeleted);
                _result.add(_item);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
            return _result;
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            _cursor.close();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
            // Released last, after the cursor is closed and the span is finished, on both success
            // and failure.
            _sql.release();
        }
    }

    @Override
    public void deleteRecordByName(final String name) {
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        __db.assertNotSuspendingTransaction();
        // acquire returns the cached compiled statement when it is free; the binding set on it is
        // overwritten below on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByName.acquire();
        // A null name binds NULL, which matches no row, so the call changes nothing.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows is returned by executeUpdateDelete but not used, so
            // deleting a name that does not exist is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            __db.endTransaction();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
            // The statement goes back to the shared cache only after the transaction has ended.
            __preparedStmtOfDeleteRecordByName.release(_stmt);
        }
    }

    @Override
    public void markDeletedByName(final String name) {
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        __db.assertNotSuspendingTransaction();
        // Uses its own shared statement, separate from the name-based hard delete, so the two can
        // be acquired independently.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByName.acquire();
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        __db.beginTransaction();
        try {
            // Updates every row with the name in a single statement; rows already flagged are set
            // to 1 again with no change.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            __db.endTransaction();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
            // Released in finally, so a failed update still frees the statement for the next call.
            __preparedStmtOfMarkDeletedByName.release(_stmt);
        }
    }

    @Override
    public void deleteRecord(final String id) {
        final io.sentry.ISpan _sentry_rootSpan = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan _sentry_localSpan = _sentry_rootSpan != null ? _sentry_rootSpan.startChild("db", "com.gh.gamecenter.room.dao.SimulatorGameDao") : null;
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        // A null id binds NULL and deletes nothing, the same as a null id in the deletion adapter.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
            // Row count is ignored; a missing id commits an empty change.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.OK);
            }
        } catch(final Exception throwable) {
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            }
            if(_sentry_localSpan != null) {
                _sentry_localSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            __db.endTransaction();
            if(_sentry_localSpan != null) {
                _sentry_localSpan.finish();
            }
            // Returning the statement here lets the next deleteRecord call reuse the compiled
            // statement instead of building a new one.
            __preparedStmtOfDeleteRecord.release(_stmt);
        }
    }
}
