package inv.feature.melmero.impl.presentation.cells

import android.view.View
import app.candle.TitleContent
import app.viewbinding.ServiceBannerPairBinding
import inv.feature.instrument.overview.presentation.view.ServiceBannerView

/** The pair's second banner. */
internal val ServiceBannerPairBinding.secondBinding: ServiceBannerView
    get() = secondBanner

/**
 * Shows [text] in the banner; a click on a clickable banner runs [actionToBottomSheet].
 */
internal fun ServiceBannerView.bind(text: TitleContent, actionToBottomSheet: () -> Unit) =
    bind(text, View.OnClickListener { actionToBottomSheet() })
