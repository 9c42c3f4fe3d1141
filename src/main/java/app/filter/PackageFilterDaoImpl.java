/*
 * Implements the package-name DAO over a Room database for a single-column table of package names.
 * It supports inserts that replace on conflict, a delete of every row, and a read of all rows. The
 * insert adapter and the shared delete statement are built once in the constructor and reused.
 * When a current Sentry span exists, each operation opens a child "db" span, marks it OK or
 * INTERNAL_ERROR with the thrown exception, and finishes it once the database work ends.
 */
package app.filter;

import android.database.Cursor;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class PackageFilterDaoImpl implements PackageNameDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<PackageNameEntity> insertAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public PackageFilterDaoImpl(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE means a row that clashes with an existing unique or primary key is
        // overwritten instead of raising a constraint error.
        insertAdapter = new EntityInsertionAdapter<PackageNameEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FilterPackageNameEntity` (`packageName`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                          PackageNameEntity value) {
                // Binds the only ? placeholder at index 1; a null name is stored as SQL NULL
                // rather than passed to bindString.
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
            }
        };
        // Each acquire of this shared compiled statement must be matched by a release.
        deleteAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM FilterPackageNameEntity";
            }
        };
    }

    /**
     * No type converters are needed because the only column is a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final PackageNameEntity list) {
        ISpan __ffSpan = Sentry.getSpan();
        ISpan __ffSubSpan = null;
        if (__ffSpan != null) {
            __ffSubSpan = __ffSpan.startChild("db", "com.gh.gamecenter.packagehelper.PackageFilterDao");
        }
        // Room rejects this blocking call inside a suspending transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(list);
            db.setTransactionSuccessful();
            if (__ffSubSpan != null) {
                __ffSubSpan.setStatus(SpanStatus.OK);
            }
        } catch(Exception __ffException) {
            // The exception is recorded on the span and rethrown unchanged, so callers still see
            // the failure.
            if (__ffSubSpan != null) {
                __ffSubSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                __ffSubSpan.setThrowable(__ffException);
            }
            throw __ffException;
        } finally {
            // Ending the transaction before finishing the span makes the span's duration include
            // the commit or rollback.
            db.endTransaction();
            if (__ffSubSpan != null) {
                __ffSubSpan.finish();
            }
        }
    }

    @Override
    public void deleteAll() {
        ISpan __ffSpan = Sentry.getSpan();
        ISpan __ffSubSpan = null;
        if (__ffSpan != null) {
            __ffSubSpan = __ffSpan.startChild("db", "com.gh.gamecenter.packagehelper.PackageFilterDao");
        }
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released last in finally, so it
        // goes back even when the delete fails.
        final SupportSQLiteStatement stmt = deleteAdapter.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            if (__ffSubSpan != null) {
                __ffSubSpan.setStatus(SpanStatus.OK);
            }
        } catch(Exception __ffException) {
            if (__ffSubSpan != null) {
                __ffSubSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                __ffSubSpan.setThrowable(__ffException);
            }
            throw __ffException;
        } finally {
            db.endTransaction();
            if (__ffSubSpan != null) {
                __ffSubSpan.finish();
            }
            deleteAdapter.release(stmt);
        }
    }

    @Override
    public List<PackageNameEntity> getAll() {
        ISpan __ffSpan = Sentry.getSpan();
        ISpan __ffSubSpan = null;
        if (__ffSpan != null) {
            __ffSubSpan = __ffSpan.startChild("db", "com.gh.gamecenter.packagehelper.PackageFilterDao");
        }
        final String _sql = "select * from FilterPackageNameEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // The cursor is returned without copying it into memory, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        final List<PackageNameEntity> _result;
        try {
            try {
                // This throws if the result has no packageName column, and the inner catch records
                // that on the span.
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                _result = new ArrayList<PackageNameEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PackageNameEntity _item;
                    final String _tmpPackageName;
                    // A NULL column becomes an entity with a null name; an empty table gives an
                    // empty list.
                    if (_cursor.isNull(_cursorIndexOfPackageName)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                    }
                    _item = new PackageNameEntity(_tmpPackageName);
                    _result.add(_item);
                }
            } catch(Exception __ffException) {
                if (__ffSubSpan != null) {
                    __ffSubSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                    __ffSubSpan.setThrowable(__ffException);
                }
                throw __ffException;
            }
        } catch(Throwable __ffThrowable) {
            // On failure the cursor is closed, the span is finished without an OK status, the
            // query is released, and the error is rethrown.
            _cursor.close();
            if (__ffSubSpan != null) {
                __ffSubSpan.finish();
            }
            _statement.release();
            throw __ffThrowable;
        }
        // The success path does the same cleanup but finishes the span with OK.
        _cursor.close();
        if (__ffSubSpan != null) {
            __ffSubSpan.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
    }
}
