/*
 * Contract for keeping a chat's unsent input, the last message id and a copy-app-info flag.
 */
package chat3;

public interface ChatDraftStore {
    void clearLastInput();

    String getLastInput();

    int getLastMessageId(int defaultValue);

    boolean isCopyAppInfo();

    void saveLastInput(String input);

    void saveLastMessageId(int messageId);

    void setCopyAppInfo(boolean enabled);
}
