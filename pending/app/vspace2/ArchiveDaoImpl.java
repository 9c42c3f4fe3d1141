package app.vspace2;

import android.database.Cursor;

import com.gh.vspace.db.VArchiveEntity;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import p3.a3_2;
import p3.t2_2;
import p3.v0_2;
import p3.w0_2;
import p3.w2_2;

import pz.c3_2;
import pz.y0_2;

import x3.j_2;

import t3.b_2;
import t3.c_2;

/**
 * Database access for VArchiveEntity rows, keyed by the string `id`, with a tracing span around
 * each call.
 */
public final class ArchiveDaoImpl implements VArchiveDao {
    public final t2_2 db;
    public final w0_2<VArchiveEntity> archiveInsertAdapter;
    public final v0_2<VArchiveEntity> archiveDeleteAdapter;
    public final v0_2<VArchiveEntity> archiveUpdateAdapter;
    public final a3_2 deleteAllStatement;

    public ArchiveDaoImpl(t2_2 db) {
        this.db = db;
        this.archiveInsertAdapter = new w0_2<VArchiveEntity>(db) {
            @Override
            public String d() {
                // The twelve placeholders follow the column order, and g below binds indexes 1 to
                // 12 in that same order.
                return "INSERT OR REPLACE INTO `VArchiveEntity` (`id`,`gameId`,`descContent`,`name`,`url`,`configUrl`,`md5`,`time`,`type`,`isLocal`,`filePath`,`gameVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Nullable string fields are bound through m4 when null and Q2 otherwise. Column 8
            // takes time as a long, and columns 9 and 10 take type and isLocal as ints, with no
            // null check.
            @Override
            public void g(j_2 statement, VArchiveEntity value) {
                if (value.getId() == null) {
                    statement.m4(1);
                } else {
                    statement.Q2(1, value.getId());
                }
                if (value.getGameId() == null) {
                    statement.m4(2);
                } else {
                    statement.Q2(2, value.getGameId());
                }
                if (value.getDescContent() == null) {
                    statement.m4(3);
                } else {
                    statement.Q2(3, value.getDescContent());
                }
                if (value.getName() == null) {
                    statement.m4(4);
                } else {
                    statement.Q2(4, value.getName());
                }
                if (value.getUrl() == null) {
                    statement.m4(5);
                } else {
                    statement.Q2(5, value.getUrl());
                }
                if (value.getConfigUrl() == null) {
                    statement.m4(6);
                } else {
                    statement.Q2(6, value.getConfigUrl());
                }
                if (value.getMd5() == null) {
                    statement.m4(7);
                } else {
                    statement.Q2(7, value.getMd5());
                }
                statement.B3(8, value.getTime());
                statement.B3(9, value.getType());
                statement.B3(10, value.isLocal());
                if (value.getFilePath() == null) {
                    statement.m4(11);
                } else {
                    statement.Q2(11, value.getFilePath());
                }
                if (value.getGameVersion() == null) {
                    statement.m4(12);
                } else {
                    statement.Q2(12, value.getGameVersion());
                }
            }
        };
        this.archiveDeleteAdapter = new v0_2<VArchiveEntity>(db) {
            @Override
            public String d() {
                // Rows are matched on `id` alone, so the other fields of the passed entity do not
                // affect which row is removed.
                return "DELETE FROM `VArchiveEntity` WHERE `id` = ?";
            }

            @Override
            public void g(j_2 statement, VArchiveEntity value) {
                if (value.getId() == null) {
                    statement.m4(1);
                } else {
                    statement.Q2(1, value.getId());
                }
            }
        };
        this.archiveUpdateAdapter = new v0_2<VArchiveEntity>(db) {
            @Override
            public String d() {
                // Thirteen placeholders: 1 to 12 set every column, and 13 is the WHERE key. Both
                // hold the same id, so a row keeps its key.
                return "UPDATE OR REPLACE `VArchiveEntity` SET `id` = ?,`gameId` = ?,`descContent` = ?,`name` = ?,`url` = ?,`configUrl` = ?,`md5` = ?,`time` = ?,`type` = ?,`isLocal` = ?,`filePath` = ?,`gameVersion` = ? WHERE `id` = ?";
            }

            @Override
            public void g(j_2 statement, VArchiveEntity value) {
                if (value.getId() == null) {
                    statement.m4(1);
                } else {
                    statement.Q2(1, value.getId());
                }
                if (value.getGameId() == null) {
                    statement.m4(2);
                } else {
                    statement.Q2(2, value.getGameId());
                }
                if (value.getDescContent() == null) {
                    statement.m4(3);
                } else {
                    statement.Q2(3, value.getDescContent());
                }
                if (value.getName() == null) {
                    statement.m4(4);
                } else {
                    statement.Q2(4, value.getName());
                }
                if (value.getUrl() == null) {
                    statement.m4(5);
                } else {
                    statement.Q2(5, value.getUrl());
                }
                if (value.getConfigUrl() == null) {
                    statement.m4(6);
                } else {
                    statement.Q2(6, value.getConfigUrl());
                }
                if (value.getMd5() == null) {
                    statement.m4(7);
                } else {
                    statement.Q2(7, value.getMd5());
                }
                statement.B3(8, value.getTime());
                statement.B3(9, value.getType());
                statement.B3(10, value.isLocal());
                if (value.getFilePath() == null) {
                    statement.m4(11);
                } else {
                    statement.Q2(11, value.getFilePath());
                }
                if (value.getGameVersion() == null) {
                    statement.m4(12);
                } else {
                    statement.Q2(12, value.getGameVersion());
                }
                // Index 13 repeats the id from index 1. A null id binds NULL here too, and `id` =
                // NULL matches no row in SQL.
                if (value.getId() == null) {
                    statement.m4(13);
                } else {
                    statement.Q2(13, value.getId());
                }
            }
        };
        this.deleteAllStatement = new a3_2(db) {
            @Override
            public String d() {
                // This statement has no WHERE clause and no bound parameters, so every archive row
                // is removed.
                return "DELETE FROM VArchiveEntity";
            }
        };
    }

    /**
     * This DAO registers no type converters, because every column maps directly to a string, long
     * or int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // A child span is opened only when a parent span is active. Every later span call is
        // null-guarded, so the database work runs the same without tracing.
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VArchiveDao");
        }
        // The statement is acquired after d() and before e(). The finally block hands it back with
        // f(), even when execution fails.
        this.db.d();
        j_2 _stmt = this.deleteAllStatement.a();
        this.db.e();
        try {
            _stmt.l0();
            // K() sits on the success path only; k() in finally always runs, whether or not the
            // work threw.
            this.db.K();
            if (_span != null) {
                _span.g(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.g(SpanStatus.INTERNAL_ERROR);
                _span.x(e);
            }
            throw e;
        } finally {
            this.db.k();
            if (_span != null) {
                _span.c();
            }
            this.deleteAllStatement.f(_stmt);
        }
    }

    @Override
    public void insertAll(final List<VArchiveEntity> list) {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.d();
        this.db.e();
        try {
            this.archiveUpdateAdapter.i(list);
            this.db.K();
            if (_span != null) {
                _span.g(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.g(SpanStatus.INTERNAL_ERROR);
                _span.x(e);
            }
            throw e;
        } finally {
            this.db.k();
            if (_span != null) {
                _span.c();
            }
        }
    }

    @Override
    public void insert(final VArchiveEntity archive) {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.d();
        this.db.e();
        try {
            this.archiveUpdateAdapter.h(archive);
            this.db.K();
            if (_span != null) {
                _span.g(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.g(SpanStatus.INTERNAL_ERROR);
                _span.x(e);
            }
            throw e;
        } finally {
            this.db.k();
            if (_span != null) {
                _span.c();
            }
        }
    }

    @Override
    public void update(final VArchiveEntity archive) {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.d();
        this.db.e();
        try {
            this.archiveInsertAdapter.i(archive);
            this.db.K();
            if (_span != null) {
                _span.g(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.g(SpanStatus.INTERNAL_ERROR);
                _span.x(e);
            }
            throw e;
        } finally {
            this.db.k();
            if (_span != null) {
                _span.c();
            }
        }
    }

    @Override
    public void delete(final VArchiveEntity archive) {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VArchiveDao");
        }
        this.db.d();
        this.db.e();
        try {
            this.archiveDeleteAdapter.h(archive);
            this.db.K();
            if (_span != null) {
                _span.g(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_span != null) {
                _span.g(SpanStatus.INTERNAL_ERROR);
                _span.x(e);
            }
            throw e;
        } finally {
            this.db.k();
            if (_span != null) {
                _span.c();
            }
        }
    }

    @Override
    public List<VArchiveEntity> getAll() {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VArchiveDao");
        }
        // The zero means the query binds no arguments. Rows come back newest first, ordered by
        // `time` descending.
        w2_2 _statement = w2_2.d("SELECT * FROM VArchiveEntity ORDER BY time desc", 0);
        this.db.d();
        Cursor _cursor = c_2.f(this.db, _statement, false, null);
        List<VArchiveEntity> _result;
        try {
            try {
                // Column indexes are looked up by name once before the loop, so the result does
                // not depend on the table's physical column order.
                int _cursorIndexOfId = b_2.e(_cursor, "id");
                int _cursorIndexOfGameId = b_2.e(_cursor, "gameId");
                int _cursorIndexOfDescContent = b_2.e(_cursor, "descContent");
                int _cursorIndexOfName = b_2.e(_cursor, "name");
                int _cursorIndexOfUrl = b_2.e(_cursor, "url");
                int _cursorIndexOfConfigUrl = b_2.e(_cursor, "configUrl");
                int _cursorIndexOfMd5 = b_2.e(_cursor, "md5");
                int _cursorIndexOfTime = b_2.e(_cursor, "time");
                int _cursorIndexOfType = b_2.e(_cursor, "type");
                int _cursorIndexOfIsLocal = b_2.e(_cursor, "isLocal");
                int _cursorIndexOfFilePath = b_2.e(_cursor, "filePath");
                int _cursorIndexOfGameVersion = b_2.e(_cursor, "gameVersion");
                // getCount() presizes the list, and an empty table yields an empty list rather
                // than null.
                _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                    final String gameId = _cursor.isNull(_cursorIndexOfGameId) ? null : _cursor.getString(_cursorIndexOfGameId);
                    final String descContent = _cursor.isNull(_cursorIndexOfDescContent) ? null : _cursor.getString(_cursorIndexOfDescContent);
                    final String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    final String url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                    final String configUrl = _cursor.isNull(_cursorIndexOfConfigUrl) ? null : _cursor.getString(_cursorIndexOfConfigUrl);
                    final String md5 = _cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5);
                    // The long and int columns are read without isNull checks, so a stored NULL
                    // would read as 0.
                    final long time = _cursor.getLong(_cursorIndexOfTime);
                    final int type = _cursor.getInt(_cursorIndexOfType);
                    final int isLocal = _cursor.getInt(_cursorIndexOfIsLocal);
                    final String filePath = _cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath);
                    final String gameVersion = _cursor.isNull(_cursorIndexOfGameVersion) ? null : _cursor.getString(_cursorIndexOfGameVersion);
                    // Constructor arguments follow the table column order; type and isLocal are
                    // passed as the raw ints.
                    _result.add(new VArchiveEntity(id, gameId, descContent, name, url, configUrl, md5, time, type, isLocal, filePath, gameVersion));
                }
            } catch (Exception e) {
                if (_span != null) {
                    _span.g(SpanStatus.INTERNAL_ERROR);
                    _span.x(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            _cursor.close();
            if (_span != null) {
                _span.c();
            }
            _statement.p();
            throw e;
        }
        _cursor.close();
        if (_span != null) {
            // On success the span is finished with OK. The cursor is always closed before the
            // statement is released.
            _span.y(SpanStatus.OK);
        }
        _statement.p();
        return _result;
    }
}
