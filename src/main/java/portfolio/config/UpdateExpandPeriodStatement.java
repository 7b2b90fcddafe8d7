/*
 * Shared update statement that sets expand and period on the row whose number matches; no rows
 * change when none matches.
 */
package portfolio.config;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateExpandPeriodStatement extends SharedSQLiteStatement {
   public UpdateExpandPeriodStatement(RoomDatabase roomDatabase) {
       super(roomDatabase);
   }

   @Override
   public final String createQuery() {
      return "UPDATE configuration SET expand= ?, period = ? WHERE number = ?";
   }
}
