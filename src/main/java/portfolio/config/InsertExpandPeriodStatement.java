/*
 * Shared insert statement with placeholders 1 to 3 for number, expand and period; this query does
 * not write order or extra.
 */
package portfolio.config;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InsertExpandPeriodStatement extends SharedSQLiteStatement {
   public InsertExpandPeriodStatement(RoomDatabase roomDatabase) {
       super(roomDatabase);
   }

   @Override
   public final String createQuery() {
      return "INSERT INTO configuration (number, expand, period) VALUES (?, ?, ?)";
   }
}
