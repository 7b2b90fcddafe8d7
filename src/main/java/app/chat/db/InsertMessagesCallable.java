/*
 * Inserts a batch of chat messages through the DAO's insertion adapter inside one database
 * transaction; NewChatDaoImpl.insertMessages hands it to CoroutinesRoom.execute.
 */
package app.chat.db;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertMessagesCallable implements Callable {
    public final NewChatDaoImpl repository;
    public final List messages;

    public InsertMessagesCallable(NewChatDaoImpl newChatDaoImpl, ArrayList list) {
        this.repository = newChatDaoImpl;
        this.messages = list;
    }

    @Override
    public final Object call() throws Exception {
        NewChatDaoImpl newChatDaoImpl = this.repository;
        RoomDatabase newChatDatabase = newChatDaoImpl.database;
        newChatDatabase.beginTransaction();
        try {
            newChatDaoImpl.insertAdapter.insert(this.messages);
            // The transaction is marked successful only after the whole list is inserted; if
            // insert throws, endTransaction in the finally rolls it back, so no partial batch
            // remains.
            newChatDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            newChatDatabase.endTransaction();
        }
    }
}
