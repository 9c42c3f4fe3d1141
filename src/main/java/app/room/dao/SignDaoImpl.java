/*
 * Implements the sign-record operations against a Room table of seven columns. Each call is
 * wrapped in an optional Sentry child span and asserts it runs off the main thread. Insert and
 * update reuse adapters built in the constructor and run inside a transaction. getById acquires a
 * pooled query, reads at most one row and releases the cursor, span and query on both success and
 * failure. The data field is stored as text, converted by SignDataConverter in both directions.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.SignEntity;

import java.util.Collections;
import java.util.List;

import app.json.SignDataConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SignDaoImpl implements SignDao {
  // Handle shared by both adapters and used for transactions and the getById query.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SignEntity> __insertionAdapterOfSignEntity;

  public final EntityDeletionOrUpdateAdapter<SignEntity> __updateAdapterOfSignEntity;

  public SignDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignEntity = new EntityInsertionAdapter<SignEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow this column order, which bind below must keep.
        return "INSERT OR REPLACE INTO `SignEntity` (`id`,`experience`,`serialSign`,`coefficients`,`lastTime`,`title`,`data`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The numeric fields are bound with no null check.
        stmt.bindLong(2, value.getExperience());
        stmt.bindLong(3, value.getSerialSign());
        stmt.bindLong(4, value.getCoefficients());
        stmt.bindLong(5, value.getLastTime());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        // The data object is serialized to a string here; a null string from the converter is
        // written as SQL NULL.
        final String _tmp = SignDataConverter.toJson(value.getData());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__updateAdapterOfSignEntity = new EntityDeletionOrUpdateAdapter<SignEntity>(__db) {
      @Override
      public String createQuery() {
        // id is set to the same value the WHERE clause matches, so a row keeps its key. OR REPLACE
        // resolves any unique-constraint collision by deleting the other row.
        return "UPDATE OR REPLACE `SignEntity` SET `id` = ?,`experience` = ?,`serialSign` = ?,`coefficients` = ?,`lastTime` = ?,`title` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getExperience());
        stmt.bindLong(3, value.getSerialSign());
        stmt.bindLong(4, value.getCoefficients());
        stmt.bindLong(5, value.getLastTime());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        final String _tmp = SignDataConverter.toJson(value.getData());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Placeholder 8 feeds the WHERE clause, so the entity's id picks which row is rewritten; a
        // null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
  }

  // Reports no converter classes; SignDataConverter is called through its static methods instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SignEntity signEntity) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.SignDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    __db.assertNotMainThread();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignEntity.insert(signEntity);
      __db.setTransactionSuccessful();
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
        _span_child.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if(_span_child != null) {
        _span_child.finish();
      }
    }
  }

  @Override
  public SignEntity getById(final String id) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.SignDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    final String _sql = "select * from SignEntity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which "= ?" never matches, so getById(null) returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final SignEntity _result;
    try {
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
        final int _cursorIndexOfSerialSign = CursorUtil.getColumnIndexOrThrow(_cursor, "serialSign");
        final int _cursorIndexOfCoefficients = CursorUtil.getColumnIndexOrThrow(_cursor, "coefficients");
        final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        // Only the first row is read; when no row matches, the result is null.
        if(_cursor.moveToFirst()) {
          _result = new SignEntity();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _result.setId(_tmpId);
          final int _tmpExperience;
          _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
          _result.setExperience(_tmpExperience);
          final int _tmpSerialSign;
          _tmpSerialSign = _cursor.getInt(_cursorIndexOfSerialSign);
          _result.setSerialSign(_tmpSerialSign);
          final int _tmpCoefficients;
          _tmpCoefficients = _cursor.getInt(_cursorIndexOfCoefficients);
          _result.setCoefficients(_tmpCoefficients);
          final long _tmpLastTime;
          _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
          _result.setLastTime(_tmpLastTime);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _result.setTitle(_tmpTitle);
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          // The text column is parsed back by the converter, which receives null when the column
          // is NULL.
          _result.setData(SignDataConverter.fromJson(_tmpData));
        } else {
          _result = null;
        }
      } catch (Exception e) {
        if(_span_child != null) {
          _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
          _span_child.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      // Cleanup for any Throwable: close the cursor, finish the span, release the pooled query,
      // then rethrow.
      _cursor.close();
      if(_span_child != null) {
        _span_child.finish();
      }
      _statement.release();
      throw e;
    }
    _cursor.close();
    if(_span_child != null) {
      _span_child.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  @Override
  public int update(final SignEntity signEntity) {
    // Holds the number of rows the UPDATE changed, which is 0 when no row has this id.
    int _result = 0;
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.SignDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the changed-row count, which is added to the zero result and returned after
      // the transaction ends. A 0 tells the caller no record matched, since an update never
      // inserts.
      _result += __updateAdapterOfSignEntity.handle(signEntity);
      __db.setTransactionSuccessful();
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if(_span_child != null) {
        _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
        _span_child.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if(_span_child != null) {
        _span_child.finish();
      }
    }
    return _result;
  }
}
