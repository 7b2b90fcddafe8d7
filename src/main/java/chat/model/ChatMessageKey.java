/*
 * Value key for a chat message, made of a thread id, a message id and a timestamp, with equality
 * and hashing over all three. Timestamps are compared with Double.compare, so NaN equals NaN and
 * 0.0 differs from -0.0, which matches the behaviour of Double.hashCode.
 */
package chat.model;

import unnamed.FunctionLibrary;

public final class ChatMessageKey {
    public final int threadId;
    public final int messageId;
    public final double timestamp;

    /**
     * The constructor takes the timestamp first, unlike the field order, so the two int arguments
     * must not be swapped.
     */
    public ChatMessageKey(double timestamp, int threadId, int messageId) {
        this.threadId = threadId;
        this.messageId = messageId;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessageKey)) {
            return false;
        }
        ChatMessageKey chatMessageKey = (ChatMessageKey) obj;
        return this.threadId == chatMessageKey.threadId && this.messageId == chatMessageKey.messageId && Double.compare(this.timestamp, chatMessageKey.timestamp) == 0;
    }

    @Override
    public final int hashCode() {
        // The sum combines the timestamp hash with a value derived from both ids; since each part
        // comes from a field that equals compares, equal keys give equal hashes.
        return Double.hashCode(this.timestamp) + FunctionLibrary.hashIntStep(this.messageId, Integer.hashCode(this.threadId) * 31, 31);
    }

    @Override
    public final String toString() {
        // The text is labelled ChatMessageNew rather than with this class's name.
        return "ChatMessageNew(thread=" + this.threadId + ", id=" + this.messageId + ", timestamp=" + this.timestamp + ")";
    }
}
