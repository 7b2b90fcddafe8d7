/*
 * Read access to the help feature's toggles, a beta chat link and arbitrary help options looked up
 * by key.
 */
package help.flags;

public interface HelpFeatureFlags {
    boolean isNotificationCms();

    boolean isDeeplink();

    boolean isHelpNotification();

    String getBetaLinkChat();

    boolean isRateInTrade();

    boolean isRateAndShare();

    boolean isReDesignHelp();

    boolean isRateInNewTrade();

    String getOption(String option);
}
