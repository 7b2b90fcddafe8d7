/*
 * Implements the chat draft contract on a SharedPreferences file named "chat" opened in mode 0,
 * which is private to the app. Each setter edits one key and calls apply, so the in-memory value
 * changes at once while the disk write happens later. Each getter reads the same key with its own
 * default.
 */
package chat3;

import android.content.Context;
import android.content.SharedPreferences;


public final class ChatPreferencesStore implements ChatDraftStore {
    public final SharedPreferences prefs;

    public ChatPreferencesStore(Context context) {
        this.prefs = context.getSharedPreferences("chat", 0);
    }

    @Override // chat3.ChatDraftStore
    public final String getLastInput() {
        // A missing key yields the default, and the null check also covers a stored null; passing
        // null to putString removes the key.
        String string = this.prefs.getString("chat_last_input", "");
        return string != null ? string : "";
    }

    @Override // chat3.ChatDraftStore
    public final void clearLastInput() {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.remove("chat_last_input");
        editorEdit.apply();
    }

    @Override // chat3.ChatDraftStore
    public final void saveLastInput(String input) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putString("chat_last_input", input);
        editorEdit.apply();
    }

    @Override // chat3.ChatDraftStore
    public final int getLastMessageId(int defaultValue) {
        // Returns the caller's default until an id has been saved.
        return this.prefs.getInt("chat_last_message_id", defaultValue);
    }

    @Override // chat3.ChatDraftStore
    public final void saveLastMessageId(int messageId) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putInt("chat_last_message_id", messageId);
        editorEdit.apply();
    }

    @Override // chat3.ChatDraftStore
    public final void setCopyAppInfo(boolean enabled) {
        this.prefs.edit().putBoolean("copy_app_info", enabled).apply();
    }

    @Override // chat3.ChatDraftStore
    public final boolean isCopyAppInfo() {
        // Defaults to false when the flag was never set.
        return this.prefs.getBoolean("copy_app_info", false);
    }
}
