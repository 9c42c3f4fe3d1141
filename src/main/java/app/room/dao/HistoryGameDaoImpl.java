/*
 * Saves, deletes and pages game history records in the HistoryGameEntity table of a Room database.
 * The constructor builds an insert-or-replace adapter for thirteen columns and a delete adapter
 * keyed on id. The two write methods each wrap one adapter in a transaction and a Sentry child
 * span. getHistoryPage binds limit and offset immediately and returns a Single whose Callable runs
 * the query. For each row it collects every column into a local, passes them to the entity
 * constructor and then closes the cursor. Four converter fields turn structured properties into
 * strings on the way in and parse them back from the same columns on the way out.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.gh.gamecenter.common.entity.IconFloat;
import com.gh.gamecenter.entity.HistoryGameEntity;
import com.gh.gamecenter.feature.entity.TagStyleEntity;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.IconFloatJson;
import app.json.StringListJson;
import app.json.TagStyleJson;
import app.json.TagStyleListJson;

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
public final class HistoryGameDaoImpl implements HistoryGameDao {
    // The database both adapters and the paging query use. The write methods begin and end
    // transactions on it directly.
    private final RoomDatabase database;

    // Holds the INSERT OR REPLACE statement. Each insert call binds one entity into the thirteen
    // placeholders and executes it, replacing any row that conflicts on a unique key.
    private final EntityInsertionAdapter<HistoryGameEntity> insertionAdapter;

    // Each converter field is used twice: by bind() to serialize one property and by
    // getHistoryPage to parse the same column back. Changing a converter's format therefore also
    // changes how rows already stored are read.
    private final IconFloatJson iconFloatConverter = new IconFloatJson();

    private final StringListJson stringListConverter = new StringListJson();

    private final TagStyleJson tagStyleConverter = new TagStyleJson();

    private final TagStyleListJson tagStyleListConverter = new TagStyleListJson();

    // Holds the DELETE statement keyed on id. Calling handle binds only the entity's id.
    private final EntityDeletionOrUpdateAdapter<HistoryGameEntity> deletionAdapter;

    // Both adapters are created once here and reused for every write, so their SQL text is built a
    // single time per DAO instance.
    public HistoryGameDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<HistoryGameEntity>(__db) {
            @Override
            public String createQuery() {
                // The 13 placeholders are bound by position in this exact column order. Adding,
                // removing or reordering a column means changing both this list and the index
                // numbers in bind().
                return "INSERT OR REPLACE INTO `HistoryGameEntity` (`id`,`icon`,`iconSubscript`,`iconFloat`,`name`,`brief`,`tag`,`isDorsaniaExist`,`subtitle`,`subtitleStyle`,`tagStyle`,`orderTag`,`des`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryGameEntity value) {
                // Each nullable field is checked before binding, so a null value takes the bindNull
                // branch instead of being passed to bindString.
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
                // The converter's result is null-checked rather than the field itself, so a
                // converter that returns null for some input also lands in the bindNull branch.
                final String _tmp = iconFloatConverter.toJson(value.getIconFloat());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getBrief() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBrief());
                }
                final String _tmp_1 = stringListConverter.toJson(value.getTag());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                // Stored as 1 for true and 0 for false. The read side treats any nonzero value as
                // true, so a stored 2 would also read back as true.
                stmt.bindLong(8, (long) (value.isDorsaniaExist() ? 1 : 0));
                if (value.getSubtitle() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSubtitle());
                }
                final String _tmp_2 = tagStyleConverter.toJson(value.getSubtitleStyle());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                final String _tmp_3 = tagStyleListConverter.toJson(value.getTagStyle());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                // Bound as a long with no null branch. This is the sort key for the paging query,
                // highest first.
                stmt.bindLong(12, value.getOrderTag());
                if (value.getDes() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDes());
                }
            }
        };
        // Removes rows by id alone. Every other column of the entity is ignored when deleting.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HistoryGameEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone. An entity whose id is null takes the bindNull branch for
                // the placeholder.
                return "DELETE FROM `HistoryGameEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryGameEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }

    // Writes one entity with INSERT OR REPLACE in its own transaction. The row is committed only
    // if insert and setTransactionSuccessful both complete.
    @Override
    public void insertOrReplaceHistory(final HistoryGameEntity game) {
        final ISpan span = Sentry.getSpan();
        // The same span description string is used by insertHistory and getHistoryPage, so spans
        // from all three methods look alike.
        final ISpan childSpan = span != null ? span.startChild("db",
                "com.gh.gamecenter.room.dao.GameDao") : null;
        // These calls run before the try. If one of them throws, the finally block, including
        // database.endTransaction(), does not run for this call.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insert binds and executes the INSERT OR REPLACE statement built in the constructor.
            // If it throws, setTransactionSuccessful is skipped and endTransaction rolls the write
            // back.
            insertionAdapter.insert(game);
            database.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } catch (Exception throwable) {
            // Records the failure on the span and rethrows the same object. The try body throws
            // only unchecked exceptions, so no throws clause is needed.
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                childSpan.setThrowable(throwable);
            }
            throw throwable;
        } finally {
            // This runs on success and on failure. The OK status is set only after database.setTransactionSuccessful()
            // returns without throwing.
            database.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    @Override
    public void insertHistory(final HistoryGameEntity game) {
        final ISpan span = Sentry.getSpan();
        final ISpan childSpan = span != null ? span.startChild("db",
                "com.gh.gamecenter.room.dao.GameDao") : null;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The affected-row count from handle is not checked. An id that is not stored, or a
            // null id, deletes nothing and still marks the span OK.
            deletionAdapter.handle(game);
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

    @Override
    @SuppressWarnings({"unchecked", "deprecation"})
    public Single<List<HistoryGameEntity>> getHistoryPage(final int limit, final int offset) {
        final String _sql = "select * from HistoryGameEntity order by orderTag desc limit ? offset ? ";
        // The statement is created and bound once, outside call(). The query is only run when the
        // returned Single invokes call().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        // The Callable runs when the Single is subscribed. Each subscription queries the table
        // again with the same limit and offset bound above.
        return RxRoom.createSingle(new Callable<List<HistoryGameEntity>>() {
            @Override
            public List<HistoryGameEntity> call() throws Exception {
                final ISpan span = Sentry.getSpan();
                final ISpan childSpan = span != null ? span.startChild("db",
                        "com.gh.gamecenter" +
                                ".room.dao" +
                                ".GameDao") : null;
                    // Runs the prebuilt statement with no cancellation signal.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                final List<HistoryGameEntity> _result;
                // On failure the span is finished without a status; on success it is finished as OK.
                try {
                    try {
                        // All thirteen column positions are resolved by name before iterating. If
                        // the result lacks any of these columns, an exception is thrown before any
                        // entity is built.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                        final int _cursorIndexOfIconSubscript = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "iconSubscript");
                        final int _cursorIndexOfIconFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFloat");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
                        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                        final int _cursorIndexOfIsDorsaniaExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isDorsaniaExist");
                        final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                        final int _cursorIndexOfSubtitleStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleStyle");
                        final int _cursorIndexOfTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStyle");
                        final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
                        final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
                        // The list is presized from the cursor's row count, and an empty result
                        // gives an empty list, not null.
                        _result = new ArrayList<HistoryGameEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // Every column is first read into a local. The entity is then built in
                            // one constructor call at the end of the row rather than through
                            // setters.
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
                            final IconFloat _tmpIconFloat;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfIconFloat)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfIconFloat);
                            }
                            // The text, or null for a NULL column, is handed to the converter, and
                            // its return value is used as-is. The tag, subtitleStyle and tagStyle
                            // columns repeat this pattern.
                            _tmpIconFloat = iconFloatConverter.fromJson(_tmp);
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
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTag)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTag);
                            }
                            _tmpTag = stringListConverter.fromJson(_tmp_1);
                            final boolean _tmpIsDorsaniaExist;
                            final int _tmp_2;
                            // Read with getInt and no isNull check, then compared with zero. A
                            // stored 1 becomes true and a stored 0 becomes false.
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDorsaniaExist);
                            _tmpIsDorsaniaExist = _tmp_2 != 0;
                            final String _tmpSubtitle;
                            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                                _tmpSubtitle = null;
                            } else {
                                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                            }
                            final TagStyleEntity _tmpSubtitleStyle;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfSubtitleStyle)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfSubtitleStyle);
                            }
                            _tmpSubtitleStyle = tagStyleConverter.fromJson(_tmp_3);
                            final ArrayList<TagStyleEntity> _tmpTagStyle;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfTagStyle)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfTagStyle);
                            }
                            _tmpTagStyle = tagStyleListConverter.fromJson(_tmp_4);
                            final long _tmpOrderTag;
                            // Read without an isNull check, matching the unconditional bindLong in
                            // bind().
                            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                            final String _tmpDes;
                            if (_cursor.isNull(_cursorIndexOfDes)) {
                                _tmpDes = null;
                            } else {
                                _tmpDes = _cursor.getString(_cursorIndexOfDes);
                            }
                            // The arguments are positional, so their order must match the
                            // constructor's parameter order. Swapping two String locals here would
                            // silently put values into the wrong properties.
                            _result.add(new HistoryGameEntity(_tmpId, _tmpIcon, _tmpIconSubscript,
                                    _tmpIconFloat, _tmpName, _tmpBrief, _tmpTag, _tmpIsDorsaniaExist,
                                    _tmpSubtitle, _tmpSubtitleStyle, _tmpTagStyle, _tmpOrderTag, _tmpDes));
                        }
                    } catch (Exception throwable) {
                        // Marks only an Exception as INTERNAL_ERROR. An Error goes straight to the
                        // outer catch, which closes the cursor and finishes the span with no
                        // status.
                        if (childSpan != null) {
                            childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            childSpan.setThrowable(throwable);
                        }
                        throw throwable;
                    }
                } catch (Throwable throwable) {
                    // Closes the cursor before rethrowing. The success path below closes it
                    // separately, so each exit closes it once.
                    _cursor.close();
                    if (childSpan != null) {
                        childSpan.finish();
                    }
                    throw throwable;
                }
                _cursor.close();
                if (childSpan != null) {
                    // Sets OK and finishes the span together, after the cursor is closed and the
                    // list is complete.
                    childSpan.finish(SpanStatus.OK);
                }
                return _result;
            }

            // Returns the pooled statement when the Callable is garbage collected. Until then
            // every subscription reuses the same bound statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns an empty list because all four converters are created directly as fields of this
    // class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
