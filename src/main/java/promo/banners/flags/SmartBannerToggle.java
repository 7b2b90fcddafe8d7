/*
 * Reports whether the smart banner feature is turned on.
 */
package promo.banners.flags;

public interface SmartBannerToggle {
    boolean isEnabled();
}
