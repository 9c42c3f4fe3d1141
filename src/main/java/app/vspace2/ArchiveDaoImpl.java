/*
 * Room data access for the VArchiveEntity table, built on one RoomDatabase whose adapters and
 * shared delete statement are created once in the constructor and reused by every call. Each write
 * method opens a Sentry child span when a current span exists, runs one adapter or statement
 * inside its own transaction, marks the span OK or INTERNAL_ERROR, and rethrows any failure after
 * recording it. getAll maps every row, newest time first, into VArchiveEntity objects. Every
 * method first asserts that no suspending transaction is active on the database.
 */
package app.vspace2;

import android.database.Cursor;

import com.gh.vspace.db.VArchiveEntity;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ArchiveDaoImpl implements VArchiveDao {
    /**
     * Every adapter and statement below is bound to this database, and every method opens its
     * transactions and queries on it.
     */
    public final RoomDatabase db;
    /**
     * INSERT OR REPLACE means a row that collides with an existing key or unique constraint is
     * replaced rather than making the insert fail.
     */
    public final EntityInsertionAdapter<VArchiveEntity> archiveInsertAdapter;
    /**
     * Deletes by id alone; the other eleven fields of the passed entity play no part in choosing
     * the row.
     */
    public final EntityDeletionOrUpdateAdapter<VArchiveEntity> archiveDeleteAdapter;
    /**
     * UPDATE OR REPLACE locates the row by id and rewrites all twelve columns. If the new values
     * clash with a unique constraint on another row, SQLite removes that other row instead of
     * failing.
     */
    public final EntityDeletionOrUpdateAdapter<VArchiveEntity> archiveUpdateAdapter;
    /**
     * A single compiled statement shared across calls, handed out by acquire() and returned by
     * release() in deleteAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public ArchiveDaoImpl(RoomDatabase db) {
        this.db = db;
        this.archiveInsertAdapter = new EntityInsertionAdapter<VArchiveEntity>(db) {
            @Override
            public String createQuery() {
                // The twelve placeholders follow the column order, and bind below binds indexes 1 to
                // 12 in that same order.
                return "INSERT OR REPLACE INTO `VArchiveEntity` (`id`,`gameId`,`descContent`,`name`,`url`,`configUrl`,`md5`,`time`,`type`,`isLocal`,`filePath`,`gameVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Nullable string fields are bound through bindNull when null and bindString otherwise.
            // Column 8 takes time as a long, and columns 9 and 10 take type and isLocal as ints, with
            // no null check.
            @Override
            public void bind(SupportSQLiteStatement statement, VArchiveEntity value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getGameId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGameId());
                }
                if (value.getDescContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescContent());
                }
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                if (value.getConfigUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getConfigUrl());
                }
                if (value.getMd5() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMd5());
                }
                statement.bindLong(8, value.getTime());
                statement.bindLong(9, value.getType());
                statement.bindLong(10, value.isLocal());
                if (value.getFilePath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getFilePath());
                }
                if (value.getGameVersion() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGameVersion());
                }
            }
        };
        this.archiveDeleteAdapter = new EntityDeletionOrUpdateAdapter<VArchiveEntity>(db) {
            @Override
            public String createQuery() {
                // With a null id the bound value is NULL, and `id = NULL` is never true in SQL, so
                // no row is deleted and no error is raised.
                return "DELETE FROM `VArchiveEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VArchiveEntity value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.archiveUpdateAdapter = new EntityDeletionOrUpdateAdapter<VArchiveEntity>(db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: twelve SET values in column order, then the id again for
                // the WHERE clause.
                return "UPDATE OR REPLACE `VArchiveEntity` SET `id` = ?,`gameId` = ?,`descContent` = ?,`name` = ?,`url` = ?,`configUrl` = ?,`md5` = ?,`time` = ?,`type` = ?,`isLocal` = ?,`filePath` = ?,`gameVersion` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VArchiveEntity value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getGameId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGameId());
                }
                if (value.getDescContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescContent());
                }
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                if (value.getConfigUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getConfigUrl());
                }
                if (value.getMd5() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMd5());
                }
                statement.bindLong(8, value.getTime());
                statement.bindLong(9, value.getType());
                statement.bindLong(10, value.isLocal());
                if (value.getFilePath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getFilePath());
                }
                if (value.getGameVersion() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGameVersion());
                }
                // The same id fills both index 1 and index 13. For example, an entity with id
                // "a42" sets id to "a42" on the row whose id is "a42", leaving the key unchanged.
                // A null id matches no row.
                if (value.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause and no parameter, so one execution removes every row
                // and nothing needs binding before it runs.
                return "DELETE FROM VArchiveEntity";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Sentry.getSpan() yields the active span or null. A child span is made only when tracing
        // is active, which is why every later span call is null-guarded.
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VArchiveDao");
        }
        // The statement is acquired after assertNotSuspendingTransaction() and before
        // beginTransaction(). The finally block hands it back with release(), even when execution
        // fails.
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() sits on the success path only; endTransaction() in finally
            // always runs, whether or not the work threw.
            this.db.setTransactionSuccessful();
            if (_span != null) {
                _span.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.setStatus(SpanStatus.INTERNAL_ERROR);
                _span.setThrowable(e);
            }
            // The exception is rethrown after it is recorded on the span, so callers still see the
            // failure and the transaction is left unmarked.
            throw e;
        } finally {
            // Ending a transaction that never reached setTransactionSuccessful() rolls back the
            // delete. The span is then finished and the statement returned, in that order, on both
            // paths.
            this.db.endTransaction();
            if (_span != null) {
                _span.finish();
            }
            // Returning the statement lets the next deleteAll reuse the same compiled query
            // instead of preparing a new one.
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void insertAll(final List<VArchiveEntity> list) {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter binds and executes its INSERT OR REPLACE once per element, using the
            // bind order shown above.
            this.archiveInsertAdapter.insert(list);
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
    public void insert(final VArchiveEntity archive) {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A failure while binding or executing skips setTransactionSuccessful(), so
            // endTransaction() in finally rolls the insert back.
            this.archiveInsertAdapter.insert(archive);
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
    public void update(final VArchiveEntity archive) {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle() binds all thirteen parameters from the entity and runs the UPDATE once.
            this.archiveUpdateAdapter.handle(archive);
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
    public void delete(final VArchiveEntity archive) {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Only index 1 is bound, so only the id of the passed entity matters.
            this.archiveDeleteAdapter.handle(archive);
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
    public List<VArchiveEntity> getAll() {
        ISpan span = Sentry.getSpan();
        ISpan _span = null;
        if (span != null) {
            _span = span.startChild("db", "com.gh.vspace.db.VArchiveDao");
        }
        // A pooled query with zero arguments, since the SQL has no placeholders. It must be
        // released once the cursor is done, which both exit paths below do.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VArchiveEntity ORDER BY time desc", 0);
        // The assertion runs before the cursor is opened, so a misuse fails before any database
        // work starts.
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<VArchiveEntity> _result;
        try {
            try {
                // Column positions are looked up once before the loop. A missing column throws at
                // this point, which the catch blocks below record and rethrow.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                int _cursorIndexOfDescContent = CursorUtil.getColumnIndexOrThrow(_cursor, "descContent");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                int _cursorIndexOfConfigUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "configUrl");
                int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
                int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVersion");
                // The list is sized to the cursor's row count up front, so it does not grow while
                // rows are added.
                _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Each text column is read as null when the stored value is NULL, mirroring
                    // how bind writes null strings with bindNull.
                    final String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                    final String gameId = _cursor.isNull(_cursorIndexOfGameId) ? null : _cursor.getString(_cursorIndexOfGameId);
                    final String descContent = _cursor.isNull(_cursorIndexOfDescContent) ? null : _cursor.getString(_cursorIndexOfDescContent);
                    final String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    final String url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                    final String configUrl = _cursor.isNull(_cursorIndexOfConfigUrl) ? null : _cursor.getString(_cursorIndexOfConfigUrl);
                    final String md5 = _cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5);
                    // time, type and isLocal are read as primitives with no null check, matching
                    // the long and int values bind always writes for them.
                    final long time = _cursor.getLong(_cursorIndexOfTime);
                    final int type = _cursor.getInt(_cursorIndexOfType);
                    final int isLocal = _cursor.getInt(_cursorIndexOfIsLocal);
                    final String filePath = _cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath);
                    final String gameVersion = _cursor.isNull(_cursorIndexOfGameVersion) ? null : _cursor.getString(_cursorIndexOfGameVersion);
                    // Rows come out in the order the query returns them, so the list runs from the
                    // largest time down to the smallest.
                    _result.add(new VArchiveEntity(id, gameId, descContent, name, url, configUrl, md5, time, type, isLocal, filePath, gameVersion));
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
            _statement.release();
            throw e;
        }
        // On the success path the same cleanup runs after the try blocks, with the cursor closed
        // before the query is released.
        _cursor.close();
        if (_span != null) {
            // No status was set earlier on this path, so the span receives OK as it is finished.
            _span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
    }
}
