/*
 * Shared Room statement that deletes every row of the configuration table; it binds no arguments
 * and is reused between acquire and release.
 */
package portfolio.config;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
   public DeleteAllStatement(RoomDatabase roomDatabase) {
       super(roomDatabase);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM configuration";
   }
}
