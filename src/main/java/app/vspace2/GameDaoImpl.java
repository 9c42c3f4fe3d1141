/*
 * Room data access for the v_game table, whose two columns hold a package name and a
 * DownloadEntity stored as text through GameJsonConverter. Writes go through an INSERT OR REPLACE
 * adapter and a shared delete-by-package statement. Each runs in its own transaction inside an
 * optional Sentry child span that is marked OK or INTERNAL_ERROR. Reads come either as a one-off
 * list from getAll or as LiveData that re-runs the same query whenever the invalidation tracker
 * reports a change to v_game.
 */
package app.vspace2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.gh.vspace.db.VGameEntity;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import download2.DownloadEntity;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GameDaoImpl implements VGameDao {

    /**
     * The adapter, the shared statement, the LiveData invalidation tracker and every query use
     * this database.
     */
    public final RoomDatabase db;

    /**
     * INSERT OR REPLACE lets inserting a game whose key or unique value is already stored replace
     * that row rather than fail.
     */
    public final EntityInsertionAdapter<VGameEntity> insertAdapter;

    /**
     * One converter instance turns the DownloadEntity into the stored string when inserting and
     * turns the string back into a DownloadEntity in both read paths.
     */
    public final GameJsonConverter converter = new GameJsonConverter();

    /**
     * Despite its name, this is a shared parameterised DELETE statement, not an adapter. It is
     * acquired, bound and released once per call to deleteByPackageName.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public GameDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<VGameEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `v_game` (`packageName`,`downloadEntity`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VGameEntity value) {
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
                // The DownloadEntity is converted to a string first. When the converter yields
                // null, the column is written as NULL, and the read side then passes that null
                // back to fromJson.
                DownloadEntity _tmp = value.getDownloadEntity();
                final String _tmp_1 = converter.toJson(_tmp);
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is bound per call in deleteByPackageName before the
                // transaction starts.
                return "DELETE FROM v_game WHERE packageName = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteByPackageName(final String packageName) {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VGameDao");
        }
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before beginTransaction(). Binding always happens
        // before executeUpdateDelete() runs.
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        // A null package name binds NULL, and `packageName = NULL` matches nothing in SQL, so no
        // row is removed and no error is raised.
        if (packageName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, packageName);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            if (_span != null) {
                _span.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.setStatus(SpanStatus.INTERNAL_ERROR);
                _span.setThrowable(e);
            }
            throw e;
        } finally {
            this.db.endTransaction();
            if (_span != null) {
                _span.finish();
            }
            // Releasing in finally returns the shared statement even when execution throws, so the
            // next delete can acquire it again.
            this.deleteAdapter.release(_stmt);
        }
    }

    @Override
    public LiveData<List<VGameEntity>> getAllLive() {
        // Unlike getAll, this pooled query is acquired once and reused by every re-run of the
        // callable below for as long as the LiveData exists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM v_game", 0);
        // createLiveData watches the v_game table; the false argument means the query is not
        // wrapped in a transaction. After each write to v_game reaches the invalidation tracker,
        // call() runs again and the LiveData receives a fresh list.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"v_game"}, false, new Callable<List<VGameEntity>>() {
            @Override
            public void finalize() {
                // Release happens only when the callable is finalised, because every re-run needs
                // the same statement until then.
                _statement.release();
            }

            @Override
            public List<VGameEntity> call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan _span = null;
                if (span != null) {
                    _span = span.startChild("db", "com.gh.vspace.db.VGameDao");
                }
                // This query runs with no assertNotSuspendingTransaction() check before it, unlike the
                // direct getAll.
                Cursor _cursor = DBUtil.query(db, _statement, false, null);
                List<VGameEntity> _result;
                try {
                    try {
                        int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                        int _cursorIndexOfDownloadEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadEntity");
                        _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpPackageName;
                            _tmpPackageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
                            final String _tmpDownloadEntity;
                            _tmpDownloadEntity = _cursor.isNull(_cursorIndexOfDownloadEntity) ? null : _cursor.getString(_cursorIndexOfDownloadEntity);
                            // fromJson receives the raw column text, which may be null; what a
                            // null or malformed string turns into is left to the converter.
                            final DownloadEntity _tmpDownloadEntity_1 = converter.fromJson(_tmpDownloadEntity);
                            final VGameEntity _item = new VGameEntity(_tmpPackageName, _tmpDownloadEntity_1);
                            _result.add(_item);
                        }
                    } catch (Exception e) {
                        if (_span != null) {
                            _span.setStatus(SpanStatus.INTERNAL_ERROR);
                            _span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                    throw e;
                }
                // The success path likewise leaves the statement unreleased, for the same reuse by
                // later re-runs.
                _cursor.close();
                if (_span != null) {
                    _span.finish(SpanStatus.OK);
                }
                return _result;
            }
        });
    }

    @Override
    public void insert(final VGameEntity game) {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VGameDao");
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(game);
            this.db.setTransactionSuccessful();
            if (_span != null) {
                _span.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.setStatus(SpanStatus.INTERNAL_ERROR);
                _span.setThrowable(e);
            }
            throw e;
        } finally {
            this.db.endTransaction();
            if (_span != null) {
                _span.finish();
            }
        }
    }

    @Override
    public List<VGameEntity> getAll() {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VGameDao");
        }
        // A fresh pooled query is taken on each call and released on both the success and the
        // failure path below, unlike the long-lived one in getAllLive.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM v_game", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<VGameEntity> _result;
        try {
            try {
                int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                int _cursorIndexOfDownloadEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadEntity");
                // The list is sized to the cursor's row count, and each row is decoded the same
                // way as in getAllLive.
                _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _tmpPackageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
                    final String _tmpDownloadEntity = _cursor.isNull(_cursorIndexOfDownloadEntity) ? null : _cursor.getString(_cursorIndexOfDownloadEntity);
                    final DownloadEntity _tmpDownloadEntity_1 = converter.fromJson(_tmpDownloadEntity);
                    final VGameEntity _item = new VGameEntity(_tmpPackageName, _tmpDownloadEntity_1);
                    _result.add(_item);
                }
            } catch (Exception e) {
                if (_span != null) {
                    _span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            _cursor.close();
            if (_span != null) {
                _span.finish();
            }
            // The pooled query is released only after the cursor is closed, on this failure path
            // as on the success path.
            _statement.release();
            throw e;
        }
        _cursor.close();
        if (_span != null) {
            _span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
    }
}
