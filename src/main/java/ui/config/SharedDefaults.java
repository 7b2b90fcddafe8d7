/*
 * Keeps one CustomTabsIntent, built once with default builder settings, for reuse.
 */
package ui.config;

import androidx.browser.customtabs.CustomTabsIntent;

public final class SharedDefaults {
    public final static CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
}
