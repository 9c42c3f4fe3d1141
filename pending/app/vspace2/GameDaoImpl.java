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

import p3.a3_2;
import p3.t2_2;
import p3.w0_2;
import p3.w2_2;

import pz.c3_2;
import pz.y0_2;

import x3.j_2;

import t3.b_2;
import t3.c_2;

/**
 * Database access for the v_game table, keyed by packageName. The download entity is stored as one
 * JSON text column.
 */
public final class GameDaoImpl implements VGameDao {

    public final t2_2 db;

    public final w0_2<VGameEntity> insertAdapter;

    /**
     * This single converter instance serves both directions, writing in insert and reading in both
     * queries, so the stored JSON format is shared.
     */
    public final GameJsonConverter converter = new GameJsonConverter();

    public final a3_2 deleteAdapter;

    public GameDaoImpl(t2_2 __db) {
        this.db = __db;
        this.insertAdapter = new w0_2<VGameEntity>(__db) {
            @Override
            public String d() {
                // A row with an existing packageName is replaced as a whole, so insert also acts
                // as an update.
                return "INSERT OR REPLACE INTO `v_game` (`packageName`,`downloadEntity`) VALUES (?,?)";
            }

            @Override
            public void g(j_2 statement, VGameEntity value) {
                if (value.getPackageName() == null) {
                    statement.m4(1);
                } else {
                    statement.Q2(1, value.getPackageName());
                }
                // When the converter returns null, column 2 is bound as NULL rather than as a
                // string.
                DownloadEntity _tmp = value.getDownloadEntity();
                final String _tmp_1 = converter.toJson(_tmp);
                if (_tmp_1 == null) {
                    statement.m4(2);
                } else {
                    statement.Q2(2, _tmp_1);
                }
            }
        };
        this.deleteAdapter = new a3_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM v_game WHERE packageName = ?";
            }
        };
    }

    /**
     * No external converters are registered; JSON mapping goes through the converter field
     * instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteByPackageName(final String packageName) {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VGameDao");
        }
        this.db.d();
        j_2 _stmt = this.deleteAdapter.a();
        // A null packageName binds NULL, and `packageName = NULL` never matches in SQL, so no row
        // is deleted.
        if (packageName == null) {
            _stmt.m4(1);
        } else {
            _stmt.Q2(1, packageName);
        }
        this.db.e();
        try {
            _stmt.l0();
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
            this.deleteAdapter.f(_stmt);
        }
    }

    @Override
    public LiveData<List<VGameEntity>> getAllLive() {
        // The statement is built once and reused on every re-query of the LiveData. It is released
        // only in finalize, and call() never releases it.
        final w2_2 _statement = w2_2.d("SELECT * FROM v_game", 0);
        // Observing the "v_game" table name lets the LiveData re-run call() after writes to that
        // table.
        return this.db.o().f(new String[]{"v_game"}, false, new Callable<List<VGameEntity>>() {
            @Override
            public void finalize() {
                _statement.p();
            }

            @Override
            public List<VGameEntity> call() throws Exception {
                y0_2 span = c3_2.G();
                y0_2 _span = null;
                if (span != null) {
                    _span = span.P("db", "com.gh.vspace.db.VGameDao");
                }
                // This query runs with no d() check before it, unlike the direct getAll.
                Cursor _cursor = c_2.f(db, _statement, false, null);
                List<VGameEntity> _result;
                try {
                    try {
                        int _cursorIndexOfPackageName = b_2.e(_cursor, "packageName");
                        int _cursorIndexOfDownloadEntity = b_2.e(_cursor, "downloadEntity");
                        _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpPackageName;
                            _tmpPackageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
                            final String _tmpDownloadEntity;
                            _tmpDownloadEntity = _cursor.isNull(_cursorIndexOfDownloadEntity) ? null : _cursor.getString(_cursorIndexOfDownloadEntity);
                            // A NULL column reaches fromJson as null; the result is passed
                            // straight into the entity.
                            final DownloadEntity _tmpDownloadEntity_1 = converter.fromJson(_tmpDownloadEntity);
                            final VGameEntity _item = new VGameEntity(_tmpPackageName, _tmpDownloadEntity_1);
                            _result.add(_item);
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
                    throw e;
                }
                _cursor.close();
                if (_span != null) {
                    _span.y(SpanStatus.OK);
                }
                return _result;
            }
        });
    }

    @Override
    public void insert(final VGameEntity game) {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VGameDao");
        }
        this.db.d();
        this.db.e();
        try {
            this.insertAdapter.i(game);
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
    public List<VGameEntity> getAll() {
        y0_2 span = c3_2.G();
        y0_2 _span = null;
        if (span != null) {
            _span = span.P("db", "com.gh.vspace.db.VGameDao");
        }
        // Unlike getAllLive, a fresh statement is created per call and released on both the
        // success and failure paths.
        w2_2 _statement = w2_2.d("SELECT * FROM v_game", 0);
        this.db.d();
        Cursor _cursor = c_2.f(this.db, _statement, false, null);
        List<VGameEntity> _result;
        try {
            try {
                int _cursorIndexOfPackageName = b_2.e(_cursor, "packageName");
                int _cursorIndexOfDownloadEntity = b_2.e(_cursor, "downloadEntity");
                _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _tmpPackageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
                    // Rows come back in no defined order, because the query has no ORDER BY.
                    final String _tmpDownloadEntity = _cursor.isNull(_cursorIndexOfDownloadEntity) ? null : _cursor.getString(_cursorIndexOfDownloadEntity);
                    final DownloadEntity _tmpDownloadEntity_1 = converter.fromJson(_tmpDownloadEntity);
                    final VGameEntity _item = new VGameEntity(_tmpPackageName, _tmpDownloadEntity_1);
                    _result.add(_item);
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
            _span.y(SpanStatus.OK);
        }
        _statement.p();
        return _result;
    }
}
