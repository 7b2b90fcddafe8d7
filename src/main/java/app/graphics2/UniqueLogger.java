package app.graphics2;

import java.util.HashSet;

/** Запоминает сообщения, не допуская повторов. */
public final class UniqueLogger {

    public static final MessageCache lock = new MessageCache();

    /** Ничего не делает. */
    public static void noop() {
    }

    /** Запоминает сообщение, если его не было ранее. */
    public static void recordOnce(String message) {
        // Both methods share the one static set, so a message recorded by either is never added
        // again by the other.
        HashSet messages = MessageCache.messages;
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    /** Запоминает сообщение об ошибке, если его не было ранее. */
    public static void recordErrorOnce(String message, Throwable throwable) {
        HashSet messages = MessageCache.messages;
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }
}
