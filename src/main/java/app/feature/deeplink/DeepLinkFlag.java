/*
 * Single-method check for whether the deep-link failure feature is enabled.
 */
package app.feature.deeplink;

public interface DeepLinkFlag {

    boolean isEnabled();

}
