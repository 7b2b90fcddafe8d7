package inv.feature.instrument.main.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams

/** The notify item was tapped while the app's notifications are off. */
internal fun AnalyticsTracker.trackNotificationsDisabled(params: InstrumentAnalyticsCommonParams) =
    logPress(params, "NotificationsDisabled")

/** The notify item was tapped to create a subscription. */
internal fun AnalyticsTracker.trackCreateSubscription(params: InstrumentAnalyticsCommonParams) =
    logPress(params, "CreateSubscription")
