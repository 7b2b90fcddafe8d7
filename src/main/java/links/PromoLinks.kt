package links

import android.net.Uri

/** Whether this deeplink opens a promo (its host is "promo", as the app's promo route). */
fun Uri.isPromoUri(): Boolean = host.equals("promo", ignoreCase = true)
