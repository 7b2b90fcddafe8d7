/*
 * Shared update of order and extra by number, with order bound first, extra second and number
 * third.
 */
package portfolio.config;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOrderExtraStatement extends SharedSQLiteStatement {
   public UpdateOrderExtraStatement(RoomDatabase roomDatabase) {
       super(roomDatabase);
   }

   @Override
   public final String createQuery() {
      return "UPDATE configuration SET `order`= ?, extra = ? WHERE number = ?";
   }
}
