/*
 * Implements the configuration DAO on top of Room. The constructor builds one shared statement per
 * write query against the database. Each insert or update wraps its statement in a separate
 * Callable class, which reaches the statements and the database through this instance's public
 * fields. All suspending calls go through CoroutinesRoom.execute, and the two upserts run the base
 * class's exists-then-write logic inside withTransaction.
 */
package portfolio.config;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import portfolio.config2.PortfolioConfigurationEntity;

public final class ConfigurationDaoImpl extends ConfigurationDao {
    /**
     * Every statement and callable uses this database; it is the only state the DAO shares across
     * calls.
     */
    public final RoomDatabase __db;
    /**
     * The five statement fields hold, in order, the order/extra insert, the order/extra update,
     * the expand/period insert, the expand/period update and the delete-all statement.
     */
    public final InsertOrderExtraStatement __insertionAdapterOfPortfolioConfigurationEntity;
    public final UpdateOrderExtraStatement __preparedStmtOfUpdateAuthorId;
    public final InsertExpandPeriodStatement __insertionAdapterOfPortfolioConfigurationEntity_2;
    public final UpdateExpandPeriodStatement __preparedStmtOfUpdateAuthorId_2;
    public final DeleteAllStatement __preparedStmtOfUpdateAuthorId_12;

    public ConfigurationDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfPortfolioConfigurationEntity = new InsertOrderExtraStatement(__db);
        __preparedStmtOfUpdateAuthorId = new UpdateOrderExtraStatement(__db);
        __insertionAdapterOfPortfolioConfigurationEntity_2 = new InsertExpandPeriodStatement(__db);
        __preparedStmtOfUpdateAuthorId_2 = new UpdateExpandPeriodStatement(__db);
        __preparedStmtOfUpdateAuthorId_12 = new DeleteAllStatement(__db);
    }

    @Override
    public Object clearConfigurations(@NotNull Continuation<? super Unit> $completion) {
        // The statement is acquired per call and released in finally, so the next clear can reuse
        // it even when the delete throws.
        Callable<Unit> callable = new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = __preparedStmtOfUpdateAuthorId_12.acquire();
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Without setTransactionSuccessful, endTransaction rolls the delete back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateAuthorId_12.release(statement);
                }
            }
        };
        // The true flag is Room's inTransaction argument for this write.
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public Object getAllConfigurations(@NotNull Continuation<? super List<PortfolioConfigurationEntity>> $completion) {
        // Columns are selected in a fixed order, and the reads below use positions 0 to 4 rather
        // than names, so the SELECT list and those indexes must change together.
        final String _sql = "SELECT `configuration`.`number` AS `number`, `configuration`.`expand` AS `expand`, `configuration`.`period` AS `period`, `configuration`.`order` AS `order`, `configuration`.`extra` AS `extra` FROM configuration";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal cts = new CancellationSignal();
        Callable<List<PortfolioConfigurationEntity>> callable = new Callable<List<PortfolioConfigurationEntity>>() {
            public List<PortfolioConfigurationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, query, false);
                try {
                    final int _cursorIndexOfNumber = 0;
                    final int _cursorIndexOfExpand = 1;
                    final int _cursorIndexOfPeriod = 2;
                    final int _cursorIndexOfOrder = 3;
                    final int _cursorIndexOfExtra = 4;
                    // The list is sized from the row count; an empty table yields an empty list,
                    // never null.
                    final List<PortfolioConfigurationEntity> _result = new ArrayList<PortfolioConfigurationEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PortfolioConfigurationEntity _item;
                        final String _tmpNumber;
                        // number may be NULL in a row and is carried through as a null string,
                        // while the int columns are read without a null check.
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        final int _tmpExpand;
                        _tmpExpand = _cursor.getInt(_cursorIndexOfExpand);
                        final int _tmpPeriod;
                        _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final int _tmpExtra;
                        _tmpExtra = _cursor.getInt(_cursorIndexOfExtra);
                        _item = new PortfolioConfigurationEntity(_tmpNumber, _tmpExpand, _tmpPeriod, _tmpOrder, _tmpExtra);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even when mapping a row
                    // throws.
                    _cursor.close();
                    query.release();
                }
            }
        };
        // The false flag runs this as a plain read outside a transaction.
        return CoroutinesRoom.execute(__db, false, cts, callable, $completion);
    }

    @Override
    public boolean exists(String id) {
        // EXISTS returns one row holding 1 or 0, so the answer is read from column 0 of the first
        // row; an id with a matching row gives 1, hence true.
        final String _sql = "SELECT EXISTS(SELECT * FROM configuration WHERE number = ?)";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds SQL NULL; because number = NULL is never true in SQL, exists(null)
        // returns false.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            // moveToFirst is false only when no row came back, and that case counts as not found.
            if (_cursor.moveToFirst()) {
                return _cursor.getInt(0) != 0;
            } else {
                return false;
            }
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public Object insertExpandPeriod(int expand, int period, @NotNull String id, @NotNull Continuation $completion) {
        // The insert runs through a Callable object that holds the arguments and this DAO, instead
        // of an inline anonymous class.
        return CoroutinesRoom.execute(__db, true, new InsertExpandPeriodCallable(expand, period, this, id), $completion);
    }

    // Runs the base upsert inside a database transaction.
    @Override
    public Object upsertExpandPeriod(int expand, int period, @NotNull String id, @NotNull Continuation $completion) {
        // The lambda calls the base class's upsert, which does the exists check and then the
        // insert or update. withTransaction makes all of that one transaction, so no other write
        // can land between the check and the write.
        Function1<Continuation<? super Unit>, Object> block =
                continuation -> super.upsertExpandPeriod(expand, period, id, continuation);
        return RoomDatabaseKt.withTransaction(__db, block, $completion);
    }

    // Runs the base upsert inside a database transaction.
    @Override
    public Object upsertOrderExtra(int order, int extra, @NotNull String id, @NotNull Continuation $completion) {
        // Wraps the order and extra pair in a transaction the same way.
        Function1<Continuation<? super Unit>, Object> block =
                continuation -> super.upsertOrderExtra(order, extra, id, continuation);
        return RoomDatabaseKt.withTransaction(__db, block, $completion);
    }

    @Override
    public Object insertOrderExtra(int order, int extra, @NotNull String id, @NotNull Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new InsertOrderExtraCallable(order, extra, this, id), $completion);
    }

    @Override
    public Object updateExpandPeriod(int expand, int period, @NotNull String id, @NotNull Continuation $completion) {
        // An update with no matching number changes no rows and still completes with Unit.
        return CoroutinesRoom.execute(__db, true, new UpdateExpandPeriodCallable(expand, period, this, id), $completion);
    }

    @Override
    public Object updateOrderExtra(int order, int extra, @NotNull String id, @NotNull Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new UpdateOrderExtraCallable(order, extra, this, id), $completion);
    }
}
