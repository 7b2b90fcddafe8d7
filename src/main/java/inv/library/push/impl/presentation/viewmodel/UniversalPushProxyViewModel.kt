/*
 * Turns a universal push's screen arguments into one ProxyEvent for the screen to collect. init
 * stores the arguments. If the push toggle is on, it checks the optional expiry date, reports the
 * click and its validity to analytics, and picks a redirect, a dialog or an expired notice; if the
 * toggle is off it yields Nothing. The builder methods read the stored args through
 * requireNotNull, so they must run only after init has set them. The event goes into a state flow
 * whose initial null is filtered out, so collectors only ever receive a chosen event.
 */
package inv.library.push.impl.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.time.DateFormatters
import logging.Logger2
import inv.library.push.api.R
import inv.library.push.api.domain.analytics.UniversalPushAnalyticsPlugin
import inv.library.push.api.presentation.UniversalPushProxyScreen
import inv.library.push.api.pushservice.toggles.PushServiceToggle
import inv.library.push.impl.presentation.converter.BuildButtonParamsToEventButtonConverter
import inv.library.push.impl.presentation.model.ProxyEvent
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger

class UniversalPushProxyViewModel(
    private val pushServiceToggle: PushServiceToggle,
    private val universalPushAnalyticsPlugin: UniversalPushAnalyticsPlugin,
    private val resources: Resources,
    private val buttonParamsToButtonConverter: BuildButtonParamsToEventButtonConverter,
) : ViewModel() {

    /**
     * Stays null until init sets it; every builder below throws if called before that.
     */
    private var args: UniversalPushProxyScreen? = null

    private val _proxyEvent = MutableStateFlow<ProxyEvent?>(value = null)
    val proxyEvent: Flow<ProxyEvent> = _proxyEvent.filterNotNull()

    private fun buildDialogEvent(): ProxyEvent {
        // A missing or blank title or text yields Nothing rather than a dialog, so both must be
        // present for a dialog to appear.
        val heading = requireNotNull(args).title.takeIf { !it.isNullOrBlank() } ?: return ProxyEvent.Nothing
        val text = requireNotNull(args).text.takeIf { !it.isNullOrBlank() } ?: return ProxyEvent.Nothing
        return ProxyEvent.Actual.Dialog(
            heading,
            text,
            buildHigherButton(),
            buildLowerButton(),
            requireNotNull(args).pushCampaignId,
        )
    }

    private fun buildExpiredEvent(): ProxyEvent.Expired {
        val args = requireNotNull(args)
        val expireHeader = args.expireHeader.takeIf { !it.isNullOrBlank() }
        val expireText = args.expireText.takeIf { !it.isNullOrBlank() }
        val resolvedHeader: String
        val resolvedText: String
        // Header and text fall back together: if either custom value is blank, both come from
        // resources, so a custom header is never paired with the default text.
        if (expireHeader == null || expireText == null) {
            resolvedHeader = resources.getString(R.string.push_expired_alert_header)
            resolvedText = resources.getString(R.string.push_expired_alert_text)
        } else {
            resolvedHeader = expireHeader
            resolvedText = expireText
        }
        return ProxyEvent.Expired(
            resolvedHeader,
            resolvedText,
            args.pushCampaignId,
        )
    }

    /**
     * Fills the higher button from the left-button fields. The converter's result is nullable, so
     * the dialog may have no higher button.
     */
    private fun buildHigherButton(): ProxyEvent.Actual.Dialog.Button? {
        val args = requireNotNull(args)
        return args.let {
            val buildParams = ProxyEvent.Actual.Dialog.Button.BuildParams(
                it.leftButtonText,
                it.leftButtonAction,
                it.leftButtonDeeplink,
                it.leftButtonCopyValue,
                it.leftButtonStyle
            )
            buttonParamsToButtonConverter.convert(buildParams)
        }
    }

    /**
     * Same as the higher button, but from the right-button fields.
     */
    private fun buildLowerButton(): ProxyEvent.Actual.Dialog.Button? {
        val args = requireNotNull(args)
        return args.let {
            val buildParams = ProxyEvent.Actual.Dialog.Button.BuildParams(
                it.rightButtonText,
                it.rightButtonAction,
                it.rightButtonDeeplink,
                it.rightButtonCopyValue,
                it.rightButtonStyle
            )
            buttonParamsToButtonConverter.convert(buildParams)
        }
    }

    private fun parseExpireDate(value: String?): LocalDateTime? {
        try {
            val formatted = when {
                value == null -> return null
                // A '-' or '+' anywhere in the value selects the pattern with a zone offset, such
                // as a trailing "+0300"; otherwise the plain pattern is used.
                value.contains(other = "-") || value.contains(other = "+") -> DateFormatters.parseDateTime(
                    "dd.MM.yyyy HH:mm:ss Z",
                    value,
                )

                else -> DateFormatters.parseDateTime(
                    "dd.MM.yyyy HH:mm:ss",
                    value,
                )
            }
            return formatted
        } catch (error: DateTimeParseException) {
            Logger2.root.errorWithThrowable(error, error.message)
            return null
        }
    }

    fun init(args: UniversalPushProxyScreen) {
        this.args = args
        val proxyEvent = if (pushServiceToggle.isSi2ShowUniversalPushEnabled) {
            // An unparseable date comes back as null, so the push is then treated as not expired.
            val expireDate = args.expireDate?.let(::parseExpireDate)
            val isValidExpireDate =
                expireDate == null || LocalDateTime.now().compareTo(expireDate) < 0
            universalPushAnalyticsPlugin.universalPushClick(
                args.pushCampaignId,
                isValidExpireDate,
            )
            if (isValidExpireDate) {
                val wrappedDeeplink = args.wrappedDeeplink.takeIf { !it.isNullOrBlank() }
                // A non-blank wrapped deeplink takes precedence, and the dialog fields are
                // ignored.
                if (wrappedDeeplink != null) {
                    ProxyEvent.Actual.Redirect(wrappedDeeplink)
                } else {
                    buildDialogEvent()
                }
            } else {
                buildExpiredEvent()
            }
        } else {
            ProxyEvent.Nothing
        }
        // A repeated init replaces the value, and a StateFlow skips a value equal to the current
        // one, so collectors see no repeat of an identical event.
        viewModelScope.launch {
            _proxyEvent.emit(proxyEvent)
        }
    }
}
