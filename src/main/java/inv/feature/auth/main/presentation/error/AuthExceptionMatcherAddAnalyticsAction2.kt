package inv.feature.auth.main.presentation.error

import inv.feature.auth.error.exception.AuthException
import ru.pellalor.nova.core.view.alert.DesignRichAlertData

// Reports the alert action to analytics, then runs the alert's own negative action.
internal class AuthExceptionMatcherAddAnalyticsAction2(
    val matcher: AuthExceptionMatcher,
    val exception: AuthException,
    val alertData: DesignRichAlertData,
) : () -> Unit {
    override fun invoke() {
        // Tracking runs first, so the alert's action only runs if tracking returns normally.
        matcher.analytics.onDialogDismissed()
        // A null negative action leaves this as a tracking-only tap.
        alertData.actionNegative?.invoke()
    }
}
