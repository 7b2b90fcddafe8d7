package inv.feature.chat.impl.data.database

import androidx.room.RoomDatabase
import app.chat.db.NewChatDao

/**
 * The chat messages database (new_chat_table). Room supplies the implementation, NewChatDatabase_Impl.
 */
abstract class NewChatDatabase : RoomDatabase() {

    abstract fun chatDao(): NewChatDao
}
