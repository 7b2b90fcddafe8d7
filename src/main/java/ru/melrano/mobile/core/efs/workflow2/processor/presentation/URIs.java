/*
 * Uri constants and prefixes that presenters compare against event uris. The nav entries drive
 * local back and next navigation, the app entries name screen actions, and PATH_DIVIDER splits a
 * uri into its segments.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation;

public interface URIs {

    /**
     * The screen-action constants declared lower down are compile-time constants, so this forward
     * reference still resolves to app:history.
     */
    String APP_HISTORY_ACTION = Prefixes.APP_PREFIX + URIs.HISTORY_SCREEN_ACTION;

    String APP_LOGOUT_ACTION = Prefixes.APP_PREFIX + URIs.AUTH_SCREEN_ACTION;

    String APP_MAIN_ACTION = Prefixes.APP_PREFIX + URIs.MAIN_SCREEN_ACTION;

    String PATH_DIVIDER = ":";

    String LOCAL_BACK = Prefixes.NAV_PREFIX + "back";

    String LOCAL_NEXT = Prefixes.NAV_PREFIX + "next";

    interface Prefixes {

        String APP_PREFIX = "app:";

        String NAV_PREFIX = "nav:";

        String BROWSER_PREFIX = "browser:";

        String WEBVIEW_PREFIX = "webview:";

        String HTTP_PREFIX = "http:";

        String HTTPS_PREFIX = "https:";

        String MAILTO_PREFIX = "mailto:";

        String TEL_PREFIX = "tel:";

        String DEEPLINK_PREFIX = "deeplink:";

    }

    String HISTORY_SCREEN_ACTION = "history";

    String AUTH_SCREEN_ACTION = "authscreen";

    String MAIN_SCREEN_ACTION = "mainscreen";

}
