/*
 * Updates order and extra for one number through the DAO's shared statement inside a transaction,
 * then releases the statement in finally for reuse.
 */
package portfolio.config;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateOrderExtraCallable implements Callable<Object> {
    public final ConfigurationDaoImpl page;
    public final String number;
    public final int order;
    public final int extra;

    public UpdateOrderExtraCallable(int order, int extra, ConfigurationDaoImpl page, String number) {
        this.page = page;
        this.number = number;
        this.order = order;
        this.extra = extra;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement stmt = page.__preparedStmtOfUpdateAuthorId.acquire();
        // order binds to position 1, extra to 2 and number to 3, following the statement's SET and
        // WHERE order.
        stmt.bindLong(1, order);
        stmt.bindLong(2, extra);
        String str = number;
        if (str == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, str);
        }
        page.__db.beginTransaction();
        try {
            // The changed-row count returned here is dropped, so the callable completes with Unit
            // whether or not a row matched.
            stmt.executeUpdateDelete();
            page.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            page.__db.endTransaction();
            page.__preparedStmtOfUpdateAuthorId.release(stmt);
        }
    }
}
