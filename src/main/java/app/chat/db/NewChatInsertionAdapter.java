/*
 * Binds one ChatMessageEntity per row into the INSERT OR REPLACE statement for new_chat_table.
 * EntityInsertionAdapter takes the SQL from createQuery and calls bind for each entity when the
 * DAO inserts a list.
 */
package app.chat.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import inv.feature.chat.impl.data.database.NewChatDatabase;

public final class NewChatInsertionAdapter extends EntityInsertionAdapter {
    public final NewChatDaoImpl repository;

    public NewChatInsertionAdapter(NewChatDaoImpl newChatDaoImpl, NewChatDatabase newChatDatabase) {
        super(newChatDatabase);
        this.repository = newChatDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ChatMessageEntity chatMessageEntity = (ChatMessageEntity) obj;
        // Bind indices 1 to 4 follow the column order in createQuery: id, text, timestamp, type.
        supportSQLiteStatement.bindLong(1, chatMessageEntity.id);
        String str = chatMessageEntity.text;
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        supportSQLiteStatement.bindLong(3, chatMessageEntity.timestamp);
        this.repository.messageTypeConverter.getClass();
        // The type is stored as its enum name, so renaming a constant changes the text written for
        // new rows while stored rows keep the old name.
        String name = chatMessageEntity.type.name();
        if (name == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, name);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one overwrite it instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `new_chat_table` (`id`,`text`,`timestamp`,`type`) VALUES (?,?,?,?)";
    }
}
