package app.graphics2;

import java.util.HashSet;

/**
 * The messages that UniqueLogger has recorded, so that each is recorded once. The instance is the
 * lock that callers share.
 */
public final class MessageCache {
    public static final HashSet<String> messages = new HashSet<>();
}
