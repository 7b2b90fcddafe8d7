/*
 * Implements HelpAnalytics by sending each hook to the AnalyticsTracker as one fixed event name.
 * Parameterless hooks log the name with null parameters. Hooks with an argument send exactly one
 * key/value pair through logEventPairs. The event strings are the only record of which action
 * happened, so editing one changes what gets logged.
 */
package help.analytics;

import tracking.AnalyticsTracker;

import inv.feature.help.impl.analytics.VersionStatus;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class HelpAnalyticsTracker implements HelpAnalytics {
    public final AnalyticsTracker analytics;

    public HelpAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analytics = analyticsTracker;
    }

    @Override
    public void onFaqSearchClick() {
        // A null parameter map means the event is logged by name alone.
        AnalyticsLoggerKt.logEvent(this.analytics, "FAQ ActionSearch Click", null);
    }

    @Override
    public void onCopyVersionClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help CopyVersion Click", null);
    }

    @Override
    public void onCopyVersionChanged(boolean enabled) {
        // Booleans are sent as the strings "true" or "false" under the key CopyVersionState.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Help Settings CopyVersion Change", new Pair[]{TuplesKt.to("CopyVersionState", String.valueOf(enabled))});
    }

    @Override
    public void onNotifyShown() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help Notify Show", null);
    }

    @Override
    public void onAboutAppRateClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help AboutApp Rate Click", null);
    }

    @Override
    public void onHelpShown() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help Show", null);
    }

    @Override
    public void onRateWithoutStoreClick() {
        // This method's event name contains "RateInTrade WithoutStore Now", so it differs from
        // onRateInTradeNowClick only by the WithoutStore part.
        AnalyticsLoggerKt.logEvent(this.analytics, "Help RateInTrade WithoutStore Now Click", null);
    }

    @Override
    public void onStoryPreviewClick(String storyName) {
        // The story name is passed unchanged as the value for the key storyName.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Help PreviewStory Click", new Pair[]{TuplesKt.to("storyName", storyName)});
    }

    @Override
    public void onAboutAppShareClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help AboutApp Share Click", null);
    }

    @Override
    public void onAboutAppShown(VersionStatus versionStatus) {
        // The enum constant's name is lower-cased with Locale.ROOT, so a constant named ABC_DEF is
        // sent as "abc_def" whatever the device locale is.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Help AboutApp Show", new Pair[]{TuplesKt.to("VersionStatus", versionStatus.name().toLowerCase(Locale.ROOT))});
    }

    @Override
    public void onRateInTradeShown() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help RateInTrade Show", null);
    }

    @Override
    public void onRateInTradeNowClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help RateInTrade Now Click", null);
    }

    @Override
    public void onStoryActionClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help Story Action Click", null);
    }

    @Override
    public void onTextMessageChanged(boolean enabled) {
        // The key is textMessage and the value is the flag as a string.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Help TextMessage Change Click", new Pair[]{TuplesKt.to("textMessage", String.valueOf(enabled))});
    }

    @Override
    public void onMapClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help Map Click", null);
    }

    @Override
    public void onPhoneClick(String phone) {
        // The phone string itself is sent as the value for the key Phone.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Help Phone Click", new Pair[]{TuplesKt.to("Phone", phone)});
    }

    @Override
    public void onChatClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help Chat Click", null);
    }

    @Override
    public void onSettingsClick() {
        // The event name uses the singular "Setting", which differs from the method name.
        AnalyticsLoggerKt.logEvent(this.analytics, "Help Setting Click", null);
    }

    @Override
    public void onRateInTradeLaterClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help RateInTrade Later Click", null);
    }

    @Override
    public void onRateWithoutStoreLaterClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help RateInTrade WithoutStore Later Click", null);
    }

    @Override
    public void onPushNotificationChanged(boolean enabled) {
        // The key is pushNotification and the value is the flag as a string.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Help PushNotification Change Click", new Pair[]{TuplesKt.to("pushNotification", String.valueOf(enabled))});
    }
}
