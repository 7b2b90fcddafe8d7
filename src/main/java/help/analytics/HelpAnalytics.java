/*
 * Declares one hook per user action or screen display to record. Some hooks take a flag, a story
 * name, a phone number or a VersionStatus as the event detail.
 */
package help.analytics;

import inv.feature.help.impl.analytics.VersionStatus;

public interface HelpAnalytics {

    void onFaqSearchClick();
    void onCopyVersionClick();
    /**
     * The flag is the new setting value after the change.
     */
    void onCopyVersionChanged(boolean enabled);
    void onNotifyShown();
    void onAboutAppRateClick();
    void onHelpShown();
    void onRateWithoutStoreClick();
    void onStoryPreviewClick(String storyName);
    void onAboutAppShareClick();
    void onAboutAppShown(VersionStatus versionStatus);
    void onRateInTradeShown();
    void onRateInTradeNowClick();
    void onStoryActionClick();
    void onTextMessageChanged(boolean enabled);
    void onMapClick();
    void onPhoneClick(String phone);
    void onChatClick();
    void onSettingsClick();
    void onRateInTradeLaterClick();
    void onRateWithoutStoreLaterClick();
    void onPushNotificationChanged(boolean enabled);
}
