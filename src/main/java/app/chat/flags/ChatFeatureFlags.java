package app.chat.flags;

/**
 * Queries whether each of three chat features is switched on.
 */
public interface ChatFeatureFlags {
    boolean isEmergencyNotificationsEnabled();

    boolean isMessageSymbolCounterEnabled();

    boolean isStickyHeaderEnabled();
}
