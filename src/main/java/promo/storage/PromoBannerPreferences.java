/*
 * GiftDelegate whose constructor opens the "promo_banners" shared preferences in mode 0.
 */
package promo.storage;

import android.content.Context;

public final class PromoBannerPreferences implements GiftDelegate {

    public PromoBannerPreferences(Context context) {
        context.getSharedPreferences("promo_banners", 0);
    }
}
