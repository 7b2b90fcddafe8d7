/*
 * Runs one insert of a number with its expand and period values, using the DAO's shared
 * expand/period insert statement and its database. It binds the three placeholders in column
 * order, executes inside a transaction, and releases the statement in finally so it can be reused.
 */
package portfolio.config;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertExpandPeriodCallable implements Callable<Object> {
    public final ConfigurationDaoImpl page;
    public final String number;
    public final int expand;
    public final int period;

    public InsertExpandPeriodCallable(int expand, int period, ConfigurationDaoImpl page, String number) {
        this.page = page;
        this.number = number;
        this.expand = expand;
        this.period = period;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement stmt = page.__insertionAdapterOfPortfolioConfigurationEntity_2.acquire();
        String str = number;
        // A null number binds SQL NULL at position 1 instead of failing.
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        // Positions 2 and 3 follow the insert statement's column list of number, expand and
        // period.
        stmt.bindLong(2, expand);
        stmt.bindLong(3, period);
        page.__db.beginTransaction();
        try {
            stmt.executeInsert();
            // Marks the insert as committed; if executeInsert throws, this step is skipped and
            // endTransaction rolls the insert back.
            page.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            page.__db.endTransaction();
            page.__insertionAdapterOfPortfolioConfigurationEntity_2.release(stmt);
        }
    }
}
