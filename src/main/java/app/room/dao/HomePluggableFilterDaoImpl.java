/*
 * Stores and reads home filter rows, each a package name, a tag and an active flag, in a Room
 * table, and wraps every call in an optional Sentry child span. The constructor builds two
 * statement adapters that the write methods reuse: an insert-or-replace adapter for single saves
 * and an update adapter for batch saves. Reads acquire a pooled RoomSQLiteQuery, bind one argument
 * and map cursor rows to entities. On success or failure they then close the cursor, finish the
 * span and release the query, in that order. Every method asserts it is off the main thread, so
 * callers must invoke them from a background thread.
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

import com.gh.gamecenter.entity.HomePluggableFilterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomePluggableFilterDaoImpl implements HomePluggableFilterDao {
  // Database handle shared by both adapters and all queries; transactions and main-thread checks
  // go through it.
  public final RoomDatabase __db;

  // Placeholders 1 to 3 are bound in the same order as the column list in this adapter's SQL, so
  // adding a column means changing the string and bind together.
  public final EntityInsertionAdapter<HomePluggableFilterEntity> __insertionAdapterOfHomePluggableFilterEntity;

  // Update adapter keyed on pkgName, used only by saveFilters for batch writes.
  public final EntityDeletionOrUpdateAdapter<HomePluggableFilterEntity> __updateAdapterOfHomePluggableFilterEntity;

  public HomePluggableFilterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomePluggableFilterEntity = new EntityInsertionAdapter<HomePluggableFilterEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing one on a unique constraint
        // makes SQLite delete the old row and write the new values instead of failing.
        return "INSERT OR REPLACE INTO `HomePluggableFilterEntity` (`pkgName`,`tag`,`active`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePluggableFilterEntity value) {
        // A null package name is stored as SQL NULL; the null check keeps it from reaching
        // bindString.
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; reads
        // turn any nonzero value back into true.
        final int _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfHomePluggableFilterEntity = new EntityDeletionOrUpdateAdapter<HomePluggableFilterEntity>(__db) {
      @Override
      public String createQuery() {
        // SET writes pkgName to the same value the WHERE clause matches, so an existing row keeps
        // its key. An entity with no matching row changes nothing and is not inserted.
        return "UPDATE OR REPLACE `HomePluggableFilterEntity` SET `pkgName` = ?,`tag` = ?,`active` = ? WHERE `pkgName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePluggableFilterEntity value) {
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        final int _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Placeholder 4 feeds the WHERE clause, so the entity's own package name selects which row
        // is rewritten.
        if (value.getPkgName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPkgName());
        }
      }
    };
  }

  // Reports no converter classes for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<HomePluggableFilterEntity> getFiltersByTag(final String tag) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.HomePluggableFilterDao";
    // Sentry.getSpan returns null when no span is active, so a child span is opened only inside a
    // running transaction, and every later span call repeats the same null check.
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    // Comparing with "= ?" never matches NULL in SQL, so a null tag yields an empty list rather
    // than the rows whose tag is null.
    final String _sql = "select * from HomePluggableFilterEntity where tag = ?";
    // The query object comes from Room's shared pool, sized for one argument, and must be released
    // exactly once on every path after the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // Throws before any query runs if the caller is on the main thread.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<HomePluggableFilterEntity> _result;
    try {
      // The inner catch only tags the span with the error. The outer catch then closes the cursor,
      // finishes the span and releases the query for any Throwable, and rethrows it unchanged.
      try {
        // Each lookup throws if the column is missing from the result set, and the inner catch
        // records that on the span.
        final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        // The row count presizes the list; a query with no matches returns an empty list, never
        // null.
        _result = new ArrayList<HomePluggableFilterEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final HomePluggableFilterEntity _item;
          final String _tmpPkgName;
          if (_cursor.isNull(_cursorIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
          }
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          final boolean _tmpActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActive);
          // Example: a stored 1 maps to true and a stored 0 to false.
          _tmpActive = _tmp != 0;
          _item = new HomePluggableFilterEntity(_tmpPkgName,_tmpTag,_tmpActive);
          _result.add(_item);
        }
      } catch (Exception e) {
        if(_span_child != null) {
          _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
          _span_child.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      _cursor.close();
      // finish without a status keeps the INTERNAL_ERROR set by the inner catch; an Error, which
      // that catch does not see, leaves the status unset.
      if(_span_child != null) {
        _span_child.finish();
      }
      _statement.release();
      throw e;
    }
    // The success path repeats the outer catch's cleanup in the same order but closes the span
    // with OK status.
    _cursor.close();
    if(_span_child != null) {
      _span_child.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  @Override
  public List<HomePluggableFilterEntity> getFiltersByActive(final boolean active) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.HomePluggableFilterDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    final String _sql = "select * from HomePluggableFilterEntity where active = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0 to match how the adapters store it, so passing true returns rows
    // whose active column is exactly 1.
    final int _tmp = active ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<HomePluggableFilterEntity> _result;
    try {
      try {
        final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        _result = new ArrayList<HomePluggableFilterEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final HomePluggableFilterEntity _item;
          final String _tmpPkgName;
          if (_cursor.isNull(_cursorIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
          }
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          final boolean _tmpActive;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
          _tmpActive = _tmp_1 != 0;
          _item = new HomePluggableFilterEntity(_tmpPkgName,_tmpTag,_tmpActive);
          _result.add(_item);
        }
      } catch (Exception e) {
        if(_span_child != null) {
          _span_child.setStatus(SpanStatus.INTERNAL_ERROR);
          _span_child.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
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
  public void insertOrReplaceFilter(final HomePluggableFilterEntity filterEntity) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.HomePluggableFilterDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    __db.assertNotMainThread();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomePluggableFilterEntity.insert(filterEntity);
      __db.setTransactionSuccessful();
      // OK is only recorded here; the span is finished in finally after endTransaction, so its
      // timing includes the commit.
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
  public void saveFilters(final List<HomePluggableFilterEntity> filterEntities) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.HomePluggableFilterDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity in list order inside this one transaction.
      // Either every update commits or, if one throws, none do. The affected-row count it returns
      // is discarded, so entities with no matching pkgName pass silently.
      __updateAdapterOfHomePluggableFilterEntity.handleMultiple(filterEntities);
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
  public HomePluggableFilterEntity getFilterByPackage(final String pkgName) {
    String _span_op = "db";
    String _span_desc = "com.gh.gamecenter.room.dao.HomePluggableFilterDao";
    ISpan _span = Sentry.getSpan();
    ISpan _span_child = null;
    if(_span != null) {
      _span_child = _span.startChild(_span_op,_span_desc);
    }
    // Same NULL rule as the tag query: a null package name matches no row, so the method returns
    // null.
    final String _sql = "select * from HomePluggableFilterEntity where pkgName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final HomePluggableFilterEntity _result;
    try {
      try {
        final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        // Only the first row is read, and a query with no rows gives null, so callers must handle
        // a missing filter.
        if(_cursor.moveToFirst()) {
          final String _tmpPkgName;
          if (_cursor.isNull(_cursorIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
          }
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          final boolean _tmpActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActive);
          _tmpActive = _tmp != 0;
          _result = new HomePluggableFilterEntity(_tmpPkgName,_tmpTag,_tmpActive);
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
}
