/*
 * Runs one insert of a number with its order and extra values, using the DAO's shared order/extra
 * insert statement inside a transaction, and releases the statement in finally for reuse.
 */
package portfolio.config;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertOrderExtraCallable implements Callable<Object> {
    public final ConfigurationDaoImpl page;
    public final String number;
    public final int order;
    public final int extra;

    public InsertOrderExtraCallable(int order, int extra, ConfigurationDaoImpl page, String number) {
        this.page = page;
        this.number = number;
        this.order = order;
        this.extra = extra;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement stmt = page.__insertionAdapterOfPortfolioConfigurationEntity.acquire();
        String str = number;
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        // order binds to position 2 and extra to position 3, matching the column list of number,
        // `order` and extra.
        stmt.bindLong(2, order);
        stmt.bindLong(3, extra);
        page.__db.beginTransaction();
        try {
            // Any failure skips setTransactionSuccessful, so endTransaction rolls the insert back
            // and the exception reaches the caller.
            stmt.executeInsert();
            page.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            page.__db.endTransaction();
            page.__insertionAdapterOfPortfolioConfigurationEntity.release(stmt);
        }
    }
}
