package inv.feature.ipo.info.impl.presentation.utils

import androidx.annotation.StringRes
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BackgroundStyle
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BadgeStyle
import ru.melrano.investor.R
import ru.pellalor.nova.components.readonly.DesignHintBannerField

/**
 * Status of an IPO/SPO/oferta order as the order details report it in orderStatus; a status that
 * matches no [code] is [UNKNOWN]. [statusCode] is the status type the order lists colour by
 * ("positive", "negative", anything else neutral). The rest is how the cancel-order screen shows
 * it: the badge text and clock, whether the quantity or the placement price rows are shown, and
 * the banner, app bar and badge styles.
 */
enum class IpoCancelOrderStatusCode(
    val code: String,
    @StringRes val textResId: Int,
    val statusCode: String,
    val isClockBadge: Boolean,
    val showsQuantity: Boolean,
    val showsPrice: Boolean,
    val bannerStyle: Int,
    val backgroundStyle: BackgroundStyle,
    val badgeStyle: BadgeStyle,
) {
    IN_PROGRESS(
        "IN_PROGRESS",
        R.string.ibo_cancel_order_status_in_progress,
        "neutral",
        true,
        false,
        true,
        DesignHintBannerField.STYLE_WAITING,
        BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
        BadgeStyle.WARNING,
    ),
    UNKNOWN(
        "UNKNOWN",
        R.string.ibo_cancel_order_status_unknown,
        "neutral",
        false,
        false,
        false,
        DesignHintBannerField.STYLE_DEFAULT,
        BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
        BadgeStyle.NEUTRAL,
    ),
}
