/*
 * Updates expand and period for one number through the DAO's shared statement inside a
 * transaction, then releases the statement in finally so it can be reused.
 */
package portfolio.config;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateExpandPeriodCallable implements Callable<Object> {
    public final ConfigurationDaoImpl page;
    public final String number;
    /**
     * The constructor assigns expand to the field named order and period to the field named extra.
     */
    public final int order;
    public final int extra;

    public UpdateExpandPeriodCallable(int expand, int period, ConfigurationDaoImpl page, String number) {
        this.page = page;
        this.number = number;
        this.order = expand;
        this.extra = period;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement stmt = page.__preparedStmtOfUpdateAuthorId_2.acquire();
        // The two values go to positions 1 and 2 and number to position 3, matching SET expand =
        // ?, period = ? WHERE number = ?.
        stmt.bindLong(1, order);
        stmt.bindLong(2, extra);
        String str = number;
        if (str == null) {
            // With a null number, WHERE number = NULL matches no row, so nothing changes.
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, str);
        }
        page.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            page.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            page.__db.endTransaction();
            page.__preparedStmtOfUpdateAuthorId_2.release(stmt);
        }
    }
}
