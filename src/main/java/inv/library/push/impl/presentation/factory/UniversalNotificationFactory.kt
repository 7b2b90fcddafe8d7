/*
 * Turns a UniversalPush payload into a platform Notification, reports each creation to the
 * analytics plugin, and attaches analytic extras through buildCoHandleExtras to the notification
 * and to each action. The tap target is resolved first: an in-app deeplink is wrapped in a proxy
 * deeplink that checks expiry, any other URI is used unchanged, and a missing link becomes a
 * bottom-sheet dialog deeplink built from the texts and buttons. Up to two buttons then become
 * notification actions, chosen by each button's action string, or inferred from its link when that
 * string is blank. No state is kept between calls.
 */
package inv.library.push.impl.presentation.factory

import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import deeplink2.DeepLinks
import factory.NotificationFactory
import inv.library.push.api.domain.analytics.UniversalPushAnalyticsPlugin
import inv.library.push.api.domain.model.entity.PushButton
import inv.library.push.api.domain.model.entity.PushButtonDesign
import inv.library.push.api.domain.model.entity.UniversalPush
import java.net.URLEncoder
import links.isDeeplink
import notification.Notification
import app.notification.model.NotificationAction

class UniversalNotificationFactory(
    private val universalPushAnalyticsPlugin: UniversalPushAnalyticsPlugin
) : NotificationFactory<UniversalPush> {

    override fun createNotification(
        channelId: String,
        channelName: String,
        push: UniversalPush
    ): Notification {
        // The main link is computed first because copy actions reuse it as their own uri.
        val mainDeepLink = calculateMainDeepLink(push)
        val additionalActions = calculateAdditionalActions(push, mainDeepLink)
        // Analytics is reported on every call, before the notification object is built.
        universalPushAnalyticsPlugin.universalPushNotificationCreated(push.campaignId)
        // Missing header or text become empty strings, and shortMessage repeats the full text. The
        // extras action is "Deeplink" only when the main link is an in-app deeplink; a
        // bottom-sheet or web link is reported as externallink.
        return Notification(
            title = push.notificationHeader.orEmpty(),
            message = push.notificationText.orEmpty(),
            shortMessage = push.notificationText.orEmpty(),
            channelId = CHANNEL_DEFAULT,
            priority = NotificationManagerCompat.IMPORTANCE_DEFAULT,
            name = "По умолчанию",
            deeplink = mainDeepLink,
            summaryId = SUMMARY_DEFAULT_ID,
            additionalActions = additionalActions,
            extras = buildCoHandleExtras(
                uniqueId = push.uniqueId,
                notificationType = push.subtype.campaignIfUnknown().intType,
                action = if (mainDeepLink.isDeeplink()) "Deeplink" else ACTION_EXTERNAL_LINK,
                campaignId = push.campaignId
            )
        )
    }

    /**
     * Gives the bottom-sheet dialog its buttons, returning null for a missing button. A non-blank
     * explicit action is kept as is; otherwise a non-blank link gets an inferred action; with
     * neither, the dialog gets no button. Only the NEGATIVE design maps to the negative style, and
     * every other design maps to positive.
     */
    private fun buildButton(pushButtonData: PushButton?): DialogDeeplink.DialogButton? =
        pushButtonData?.let {
            val buttonTitle: String? = it.text
            val action: String? = it.action
            val link: String? = it.deeplink
            if (action != null && action.isNotBlank()) {
                DialogDeeplink.DialogButton(
                    buttonTitle.orEmpty(),
                    link,
                    if (it.design == PushButtonDesign.NEGATIVE) NEGATIVE_STYLE else POSITIVE_STYLE,
                    action,
                    it.copyValue
                )
            } else if (link != null && link.isNotBlank()) {
                // Reached only for a button with a blank or null action but a usable link.
                buildButtonAssumedAction(buttonTitle, it, link)
            } else null
        }

    /**
     * Infers the action from the link, so "Deeplink" is used for an in-app deeplink and
     * externallink for anything else, such as a web URL.
     */
    private fun buildButtonAssumedAction(
        text: String?,
        pushButtonData: PushButton,
        link: String
    ): DialogDeeplink.DialogButton =
        DialogDeeplink.DialogButton(
            text.orEmpty(),
            link,
            if (pushButtonData.design == PushButtonDesign.NEGATIVE) NEGATIVE_STYLE else POSITIVE_STYLE,
            if (Uri.parse(link).isDeeplink()) "Deeplink" else ACTION_EXTERNAL_LINK,
            pushButtonData.copyValue
        )

    /**
     * The left button always comes before the right one. A button is dropped when it is not
     * flagged for the notification or when notificationButtonAction returns null. For example, a
     * flagged left "Dismiss" plus an unflagged right button yields one action.
     */
    private fun calculateAdditionalActions(
        payload: UniversalPush,
        defaultActionUri: Uri
    ): List<NotificationAction> {
        return listOfNotNull(
            payload.leftButton?.takeIf { it.isShowInNotification }?.let { button ->
                notificationButtonAction(
                    payload.leftButton?.action,
                    payload,
                    button,
                    defaultActionUri,
                    "LeftButton"
                )
            },
            payload.rightButton?.takeIf { it.isShowInNotification }?.let { button ->
                notificationButtonAction(
                    payload.rightButton?.action,
                    payload,
                    button,
                    defaultActionUri,
                    "RightButton"
                )
            }
        )
    }

    /**
     * Returns null whenever the field the chosen action needs is missing, so the caller drops the
     * button.
     */
    private fun notificationButtonAction(
        actionTypeName: String?,
        push: UniversalPush,
        button: PushButton,
        uri: Uri,
        buttonName: String
    ): NotificationAction? =
        when {
            // A deeplink button without a deeplink yields no action; otherwise its link is wrapped
            // by the expiry proxy.
            actionTypeName == "Deeplink" ->
                button.deeplink?.let { deeplink ->
                    deeplinkAction(
                        button.text,
                        deeplink,
                        push,
                        buttonName,
                        actionTypeName.toString()
                    )
                }
            // The raw link is handed over without proxy wrapping, so no expiry check is applied to
            // it.
            actionTypeName == ACTION_EXTERNAL_LINK ->
                button.deeplink?.let { deeplink ->
                    externalLinkAction(
                        button.text,
                        deeplink,
                        push,
                        buttonName,
                        actionTypeName.toString()
                    )
                }
            // Copy needs copyValue; the notification's main link is passed along as the uri.
            actionTypeName == "Copy" ->
                button.copyValue?.let { copyValue ->
                    copyAction(
                        copyValue,
                        button.text,
                        push,
                        uri,
                        buttonName,
                        actionTypeName.toString()
                    )
                }
            // Dismiss needs no link or value, so it always yields an action.
            actionTypeName == "Dismiss" ->
                dismissAction(
                    button.text,
                    push,
                    buttonName,
                    actionTypeName ?: "UNKNOWN"
                )
            else -> {
                // An unrecognised non-blank action, for example "Share", yields null. A blank or
                // null action is inferred from the link, as buildButtonAssumedAction does for
                // dialog buttons.
                if (actionTypeName.isNullOrBlank()) {
                    button.deeplink?.let { deeplink ->
                        if (Uri.parse(deeplink).isDeeplink()) {
                            deeplinkAction(
                                button.text,
                                deeplink,
                                push,
                                buttonName,
                                "Deeplink"
                            )
                        } else {
                            externalLinkAction(
                                button.text,
                                deeplink,
                                push,
                                buttonName,
                                ACTION_EXTERNAL_LINK
                            )
                        }
                    }
                } else null
            }
        }

    /**
     * The tap opens the proxy-wrapped form of the deeplink, so the expiry check runs before the
     * target screen.
     */
    private fun deeplinkAction(
        text1: String?,
        deeplink: String,
        push: UniversalPush,
        buttonName: String,
        actionTypeName: String
    ): NotificationAction =
        NotificationAction(
            title = text1.orEmpty(),
            action = Intent.ACTION_VIEW,
            uri = calculateButtonDeeplink(deeplink, push),
            flags = 1,
            extras = buildCoHandleExtras(
                uniqueId = push.uniqueId,
                notificationType = push.subtype.campaignIfUnknown().intType,
                action = actionTypeName,
                campaignId = push.campaignId,
                buttonType = buttonName
            )
        )

    // The external link itself is carried in the analytic extras, the intent uri stays empty.
    private fun externalLinkAction(
        text1: String?,
        deeplink: String,
        push: UniversalPush,
        buttonName: String,
        actionTypeName: String
    ): NotificationAction =
        NotificationAction(
            title = text1.orEmpty(),
            action = Intent.ACTION_VIEW,
            uri = "",
            flags = 1,
            extras = buildCoHandleExtras(
                uniqueId = push.uniqueId,
                notificationType = push.subtype.campaignIfUnknown().intType,
                action = actionTypeName,
                campaignId = push.campaignId,
                buttonType = buttonName,
                launchUri = deeplink
            )
        )

    /**
     * Carries no uri; the custom action string identifies the dismiss handler.
     */
    private fun dismissAction(
        text1: String?,
        push: UniversalPush,
        buttonName: String,
        actionTypeName: String
    ): NotificationAction =
        NotificationAction(
            title = text1.orEmpty(),
            action = "com.example.brokerapp.ACTION_DISMISS",
            flags = 32,
            extras = buildCoHandleExtras(
                uniqueId = push.uniqueId,
                notificationType = push.subtype.campaignIfUnknown().intType,
                action = actionTypeName,
                campaignId = push.campaignId,
                buttonType = buttonName
            )
        )

    /**
     * The text to copy travels in the extras, while the uri is the main notification link.
     */
    private fun copyAction(
        copyValue: String,
        text1: String?,
        push: UniversalPush,
        uri: Uri,
        buttonName: String,
        actionTypeName: String
    ): NotificationAction =
        NotificationAction(
            title = text1.orEmpty(),
            action = "com.example.brokerapp.ACTION_COPY",
            uri = uri.toString(),
            flags = 32,
            extras = buildCoHandleExtras(
                uniqueId = push.uniqueId,
                notificationType = push.subtype.campaignIfUnknown().intType,
                action = actionTypeName,
                campaignId = push.campaignId,
                buttonType = buttonName,
                copyValue = copyValue
            )
        )

    /**
     * Starts from a fresh base builder on every call, so no parameters are shared between buttons.
     */
    private fun calculateButtonDeeplink(deeplink: String, payload: UniversalPush): String {
        val builder = DeepLinks.createBaseBuilder()
        makeDeeplinkCheckActualityFirst(builder, deeplink, payload)
        return builder.build().toString()
    }

    /**
     * Blank deeplinkAndroid counts as missing and leads to the bottom-sheet fallback.
     */
    private fun calculateMainDeepLink(payload: UniversalPush): Uri {
        val mainDeeplink = payload.deeplinkAndroid?.takeIf { it.isNotBlank() }
        return if (mainDeeplink != null) {
            val uri = Uri.parse(mainDeeplink)
            // Only in-app deeplinks get the expiry proxy; external URIs are returned untouched.
            if (uri.isDeeplink()) {
                val builder = DeepLinks.createBaseBuilder()
                makeDeeplinkCheckActualityFirst(builder, mainDeeplink, payload)
                builder.build()
            } else {
                uri
            }
        } else {
            // The header prefers notificationHeader and falls back to pushInboxHeader, and the
            // text falls back the same way. Texts and expiry fields are URL-encoded, while
            // campaignId is passed unencoded. If both header candidates are blank, null is passed.
            DialogDeeplink.bottomSheet(
                (payload.notificationHeader?.takeIf { it.isNotBlank() }
                    ?: payload.pushInboxHeader?.takeIf { it.isNotBlank() })?.urlEncoded(),
                (payload.notificationText?.takeIf { it.isNotBlank() }
                    ?: payload.pushInboxText?.takeIf { it.isNotBlank() })?.urlEncoded(),
                buildButton(payload.leftButton),
                buildButton(payload.rightButton),
                payload.expireDate?.urlEncoded(),
                payload.expireAlertHeader?.urlEncoded(),
                payload.expireAlertText?.urlEncoded(),
                payload.campaignId
            )
        }
    }

    // Wraps the deeplink into the proxy deeplink that checks the push expiry before opening it.
    private fun makeDeeplinkCheckActualityFirst(
        builder: Uri.Builder,
        wrappedDeeplink: String,
        payload: UniversalPush
    ) {
        // Replacing the authority turns the base builder into the proxy deeplink.
        builder.authority("universal_push_proxy")
        // Without expireDate, none of the expiry parameters are added.
        payload.expireDate?.let {
            builder.appendQueryParameter("expireDate", it.urlEncoded().toString())
            val expireAlertHeader = payload.expireAlertHeader
            val expireAlertText = payload.expireAlertText

            // The alert is added only as a pair: if either header or text is blank, neither is
            // appended.
            if (!expireAlertHeader.isNullOrBlank() && !expireAlertText.isNullOrBlank()) {
                builder.appendQueryParameter("expireHeader", expireAlertHeader.toString())
                builder.appendQueryParameter("expireText", expireAlertText.toString())
            }
        }
        // The wrapped target is always appended, with or without expiry data.
        builder.appendQueryParameter("wrappedDeeplink", wrappedDeeplink.toString())
    }
    /**
     * Pushes of unknown subtype are reported as campaigns in every extras map.
     */
    private fun UniversalPush.Subtype.campaignIfUnknown() =
        if (this == UniversalPush.Subtype.UNKNOWN) UniversalPush.Subtype.CAMPAIGN else this

    /**
     * Uses form encoding in UTF-8, so a space becomes "+" and non-ASCII text becomes percent
     * sequences.
     */
    private fun String.urlEncoded(): String = URLEncoder.encode(this, "UTF-8")

    /**
     * Fixed values shared by the notification and by every action and dialog button.
     */
    private companion object {
        const val CHANNEL_DEFAULT = "channel_default"
        const val POSITIVE_STYLE = "POSITIVE"
        const val NEGATIVE_STYLE = "NEGATIVE"
        const val ACTION_EXTERNAL_LINK = "externallink"
        const val SUMMARY_DEFAULT_ID = 0
    }
}
