/*
 * Answers the chat feature queries by building a FeatureFlag descriptor for each call and asking
 * the injected TextResolver to accept it.
 */
package app.chat.flags;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class ChatFeatureFlagsImpl implements ChatFeatureFlags {
    public final TextResolver featureToggles;

    public ChatFeatureFlagsImpl(TextResolver featureToggles) {
        this.featureToggles = featureToggles;
    }

    /**
     * A fresh FeatureFlag is built on every call and nothing is cached, so each query goes to
     * featureToggles again. The three methods differ only in their name strings and their third
     * string argument; each passes false to the descriptor and true to accept.
     */
    @Override
    public boolean isStickyHeaderEnabled() {
        FeatureFlag flag = new FeatureFlag(
                "ChatStickyHeader",
                false,
                "1.5",
                "Chat",
                "ChatStickyHeader");
        return featureToggles.accept(flag, true);
    }

    @Override
    public boolean isEmergencyNotificationsEnabled() {
        FeatureFlag flag = new FeatureFlag(
                "ChatEmergencyNotifications",
                false,
                "1.3",
                "Chat",
                "ChatEmergencyNotifications");
        return featureToggles.accept(flag, true);
    }

    @Override
    public boolean isMessageSymbolCounterEnabled() {
        FeatureFlag flag = new FeatureFlag(
                "ChatMessageSymbolCounter",
                false,
                "1.5",
                "Chat",
                "ChatMessageSymbolCounter");
        return featureToggles.accept(flag, true);
    }
}
