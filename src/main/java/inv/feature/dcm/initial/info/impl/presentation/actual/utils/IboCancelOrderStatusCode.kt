package inv.feature.dcm.initial.info.impl.presentation.actual.utils

import androidx.annotation.StringRes
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BackgroundStyle
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BadgeStyle
import ru.melrano.investor.R
import ru.pellalor.nova.components.readonly.DesignHintBannerField

/**
 * Status of a bond placement order as the order details report it in orderStatus; a status that
 * matches no [code] is [UNKNOWN]. Each status also gives how the cancel-order screen shows it:
 * the badge text and clock, whether the issuer name goes in the subtitle, and the banner, app bar
 * and badge styles.
 */
enum class IboCancelOrderStatusCode(
    val code: String,
    @StringRes val statusTextRes: Int,
    val hasClockBadge: Boolean,
    val showSubtitle: Boolean,
    val bannerStyle: Int,
    val backgroundStyle: BackgroundStyle,
    val badgeStyle: BadgeStyle,
) {
    IN_PROGRESS(
        "IN_PROGRESS",
        R.string.ibo_cancel_order_status_in_progress,
        true,
        true,
        DesignHintBannerField.STYLE_WAITING,
        BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
        BadgeStyle.WARNING,
    ),
    UNKNOWN(
        "UNKNOWN",
        R.string.ibo_cancel_order_status_unknown,
        false,
        false,
        DesignHintBannerField.STYLE_DEFAULT,
        BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
        BadgeStyle.NEUTRAL,
    ),
}
