package inv.feature.promo.screen.impl.presentation

import app.contentapi.FeedbackSink
import app.settings.ThemeSettings
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.netcore.domain.interactor.ConnectionInteractor
import preview2.PreviewItem
import promo.analytics.PromoEventSink

/** Whether the device is online now. */
internal val ConnectionInteractor.hasInternetConnection: Boolean
    get() = status == ConnectionInteractor.InternetStatus.AVAILABLE

/** Whether the app's own setting asks for the dark theme. */
internal fun ThemeSettings.isDark(): Boolean = isDarkThemeAlwaysEnabled

/** Queues a feedback event of the promo screen. */
internal fun FeedbackSink.sendFeedback(event: FeedbackEvent, item: PreviewItem?) = submitFeedback(event, item)

/** Queues the close event of the promo screen. */
internal fun FeedbackSink.sendCloseFeedback(event: FeedbackEvent, item: PreviewItem?) = submitFeedback(event, item)

/** The promo screen was shown. */
internal fun PromoEventSink.trackScreenOpened() = onPromoShow()

/** The promo screen was left by back. */
internal fun PromoEventSink.trackBackClick() = onPromoBackClick()
