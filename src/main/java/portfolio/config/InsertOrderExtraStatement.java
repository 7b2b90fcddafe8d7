/*
 * Shared insert statement for number, order and extra; `order` is backquoted because ORDER is an
 * SQL keyword.
 */
package portfolio.config;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InsertOrderExtraStatement extends SharedSQLiteStatement {
   public InsertOrderExtraStatement(RoomDatabase roomDatabase) {
       super(roomDatabase);
   }

   @Override
   public final String createQuery() {
      return "INSERT INTO configuration (number, `order`, extra) VALUES (?, ?, ?)";
   }
}
