/*
 * Data access for new_chat_table. Each read acquires a pooled RoomSQLiteQuery, binds its arguments
 * and passes a Callable to CoroutinesRoom.execute, which suspends the Kotlin caller while the
 * Callable runs. Each read Callable opens a cursor with DBUtil.query and maps rows or a single
 * value. In its finally it closes the cursor and releases the query back to the pool. Writes go
 * through insertMessages, which delegates to InsertMessagesCallable, and that in turn uses
 * NewChatInsertionAdapter. Message types travel as enum name text when bound for both writes and
 * filters.
 */
package app.chat.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.currency3.UiHelpers;
import app.support.util.FragmentResults;
import app.util.TextUtils2;
import inv.feature.chat.api.domain.model.NewChatMessageType;
import inv.feature.chat.impl.data.database.NewChatDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.activity.s_2;

public final class NewChatDaoImpl implements NewChatDao {
    /**
     * The single database shared by every query here and by the insertion adapter created in the
     * constructor.
     */
    public final RoomDatabase database;
    /**
     * Built with this DAO so that bind can reach messageTypeConverter; InsertMessagesCallable
     * inserts through it.
     */
    public final NewChatInsertionAdapter insertAdapter;
    /**
     * Only null-checked before each conversion. Stored text is mapped back by the static
     * FragmentResults.parseChatMessageType.
     */
    public final FragmentResults messageTypeConverter = new FragmentResults();

    public NewChatDaoImpl(NewChatDatabase newChatDatabase) {
        this.database = newChatDatabase;
        this.insertAdapter = new NewChatInsertionAdapter(this, newChatDatabase);
    }

    @Override
    public final Object getMessagesBefore(int beforeId, int limit, Continuation<? super List<ChatMessageEntity>> continuation) {
        // Slot 1 is the exclusive id bound and slot 2 the row limit. Rows are filtered by id but
        // ordered by timestamp, so beforeId 50 with limit 20 gives up to 20 rows with id below 50,
        // newest timestamp first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM new_chat_table WHERE id < ? ORDER BY timestamp DESC LIMIT ? ", 2);
        query.bindLong(1, beforeId);
        query.bindLong(2, limit);
        // Handed to execute so that the running query can be cancelled together with the calling
        // coroutine.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // false: a plain read, not run as a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<ChatMessageEntity>>() {
            @Override
            public final List<ChatMessageEntity> call() throws Exception {
                NewChatDaoImpl newChatDaoImpl = NewChatDaoImpl.this;
                RoomDatabase newChatDatabase = newChatDaoImpl.database;
                RoomSQLiteQuery roomQuery = query;
                Cursor cursor = DBUtil.query(newChatDatabase, roomQuery, false);
                try {
                    // Column positions are resolved once before iterating, so the loop reads each
                    // row by index.
                    int idIndex = UiHelpers.requireColumnIndex(cursor, "id");
                    int textIndex = UiHelpers.requireColumnIndex(cursor, "text");
                    int timestampIndex = UiHelpers.requireColumnIndex(cursor, "timestamp");
                    int typeIndex = UiHelpers.requireColumnIndex(cursor, "type");
                    // Presized to the row count; no matching rows yield an empty list rather than
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // text is nullable in storage, and a NULL column maps to a null text.
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        // A NULL type column reaches parseChatMessageType as null.
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        newChatDaoImpl.messageTypeConverter.getClass();
                        arrayList.add(new ChatMessageEntity(id, text, timestamp, FragmentResults.parseChatMessageType(typeName)));
                    }
                    return arrayList;
                } finally {
                    // Runs after success or any exception during mapping, closing the cursor first
                    // and then returning the pooled query, which must not be used after release.
                    cursor.close();
                    roomQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getLatestMessages(int limit, Continuation<? super List<ChatMessageEntity>> continuation) {
        // Same mapping as getMessagesBefore but with no id bound: the single argument is the
        // limit, so limit 30 returns the 30 rows with the latest timestamps, newest first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM new_chat_table ORDER BY timestamp DESC LIMIT ? ", 1);
        query.bindLong(1, limit);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<ChatMessageEntity>>() {
            @Override
            public final List<ChatMessageEntity> call() throws Exception {
                NewChatDaoImpl newChatDaoImpl = NewChatDaoImpl.this;
                RoomDatabase newChatDatabase = newChatDaoImpl.database;
                RoomSQLiteQuery roomQuery = query;
                Cursor cursor = DBUtil.query(newChatDatabase, roomQuery, false);
                try {
                    int idIndex = UiHelpers.requireColumnIndex(cursor, "id");
                    int textIndex = UiHelpers.requireColumnIndex(cursor, "text");
                    int timestampIndex = UiHelpers.requireColumnIndex(cursor, "timestamp");
                    int typeIndex = UiHelpers.requireColumnIndex(cursor, "type");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        newChatDaoImpl.messageTypeConverter.getClass();
                        arrayList.add(new ChatMessageEntity(id, text, timestamp, FragmentResults.parseChatMessageType(typeName)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getMaxId(Continuation<? super Integer> continuation) {
        // MAX on an empty table still returns one row whose value is NULL; the isNull check below
        // turns that into a null Integer rather than 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM new_chat_table", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public final Integer call() throws Exception {
                RoomDatabase newChatDatabase = NewChatDaoImpl.this.database;
                RoomSQLiteQuery roomQuery = query;
                Cursor cursor = DBUtil.query(newChatDatabase, roomQuery, false);
                try {
                    return (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object hasMessages(Continuation<? super Boolean> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM new_chat_table LIMIT 1)", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                RoomDatabase newChatDatabase = NewChatDaoImpl.this.database;
                RoomSQLiteQuery roomQuery = query;
                Cursor cursor = DBUtil.query(newChatDatabase, roomQuery, false);
                try {
                    // EXISTS yields 1 when at least one row is present and 0 otherwise; a cursor
                    // with no row falls back to false.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object countMessagesByTypes(int afterId, NewChatMessageType[] types, Continuation<? super Integer> continuation) {
        // The IN list needs one placeholder per requested type: two types give three arguments,
        // with afterId in slot 1 and the two type names in slots 2 and 3.
        StringBuilder builder = TextUtils2.newBuilder("SELECT COUNT(*) FROM new_chat_table WHERE id > ? AND type IN (");
        int length = types.length;
        androidx.activity.t_2.appendPlaceholders(length, builder);
        builder.append(") ORDER BY id ASC");
        // length + 1 must equal the number of placeholders, one for afterId plus one per type.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 1);
        query.bindLong(1, afterId);
        // Bind indices are 1-based, and slot 1 already holds afterId, so type names start at 2.
        int i = 2;
        for (NewChatMessageType newChatMessageType : types) {
            this.messageTypeConverter.getClass();
            // Types are matched by enum name, the same text NewChatInsertionAdapter writes into
            // the type column.
            String name = newChatMessageType.name();
            if (name == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, name);
            }
            i++;
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public final Integer call() throws Exception {
                RoomDatabase newChatDatabase = NewChatDaoImpl.this.database;
                RoomSQLiteQuery roomQuery = query;
                Cursor cursor = DBUtil.query(newChatDatabase, roomQuery, false);
                try {
                    // An aggregate COUNT returns one row; the zero fallback only covers a cursor
                    // with no row.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertMessages(ArrayList list, Continuation continuation) {
        // true marks this as a transactional write. InsertMessagesCallable begins and commits the
        // transaction around the adapter insert itself, and no cancellation signal is passed.
        return CoroutinesRoom.execute(this.database, true, new InsertMessagesCallable(this, list), continuation);
    }
}
