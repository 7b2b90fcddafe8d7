/*
 * Turns a received universal push into a notification feed cell, or null when it can't be shown.
 * build reads the push payload, picks the title and text, drops dismiss buttons, decides from the
 * expiry date whether the push is still active, and builds the body action. The button count then
 * selects a cell with no buttons, one button or two buttons. Any IllegalStateException or
 * IllegalArgumentException thrown along the way, including from the companion helpers, is logged
 * and gives null.
 */
package app.push.cell

import app.notification.actions.CyvoNiaAction
import android.content.res.Resources
import converter.Converter
import util.time.DateFormatters.parseDate
import util.time.DateFormatters.parseDateTime
import inv.accessibility.talkback.TalkbackHelper
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell
import inv.library.push.api.domain.model.entity.PushButton
import inv.library.push.api.domain.model.entity.UniversalPush
import inv.library.push.api.presentation.AlertDialog
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import logging.Logger2
import push.Push
import ru.melrano.investor.R
import androidx.activity.t_2
import logging.Logger

internal class NotificationCellConverter(
    private val resources: Resources,
    private val talkbackHelper: TalkbackHelper,
) : Converter<Push<UniversalPush>, UniversalNotificationCell?>(), CellFactory2<UniversalPush> {

    /**
     * Delegates to build, so the Converter and CellFactory2 entry points give the same result,
     * including null for rejected pushes.
     */
    override fun convert(value: Push<UniversalPush>): UniversalNotificationCell? = build(value)

    override fun build(wrapper: Push<UniversalPush>): UniversalNotificationCell? {
        return try {
            // A missing payload throws IllegalStateException, which the catch below turns into a
            // null cell.
            val comingPush = checkNotNull(wrapper.message.data) {
                "data mustn't be null"
            }
            // Inbox texts take priority over notification texts. If both are null, the empty
            // string fails the require checks below, so the push is dropped.
            val title = comingPush.pushInboxHeader
                ?: comingPush.notificationHeader
                ?: ""
            val message = comingPush.pushInboxText
                ?: comingPush.notificationText
                ?: ""
            require(title.isNotBlank())
            require(message.isNotBlank())
            // Buttons whose action is exactly "dismiss" (the match is case-sensitive) are treated
            // as absent, so they never appear in the cell.
            val leftButton = comingPush.leftButton?.takeIf { it.action != "dismiss" }
            val rightButton = comingPush.rightButton?.takeIf { it.action != "dismiss" }
            val campaignId = comingPush.campaignId ?: ""

            val expireDate: LocalDateTime? = comingPush.expireDate.let(::parseExpireDate)
            // With no parsable expiry date the push stays active. Otherwise it is active only
            // while now is strictly before the expiry.
            val isActive = expireDate == null || LocalDateTime.now() < expireDate

            // A null or blank deeplink leaves bodyAction null. An expired push gets the expiry
            // dialog instead of the redirect.
            val bodyAction = comingPush.deeplinkAndroid
                ?.takeIf { it.isNotBlank() }
                ?.let { deeplink ->
                    if (isActive) {
                        CyvoNiaAction.RedirectAction(deeplink, null)
                    } else {
                        expireAlertAction(comingPush)
                    }
                }

            val mainParams = createCellData(wrapper, title, message, bodyAction, campaignId, comingPush)

            // Only the case of exactly one button reaches else. Left is passed first, so whichever
            // button is non-null is used.
            when {
                leftButton != null && rightButton != null -> {
                    twoButtonsCell(mainParams, isActive, leftButton, rightButton)
                }
                leftButton == null && rightButton == null -> {
                    UniversalNotificationCell.NoButtonsNotificationCell(mainParams)
                }
                else -> {
                    oneButtonCell(mainParams, isActive, leftButton, rightButton)
                }
            }
        } catch (e: IllegalStateException) {
            // The push is logged and skipped by returning null. Other exception types propagate to
            // the caller.
            Logger2.root.errorWithThrowable(e, e.message)
            null
        } catch (e: IllegalArgumentException) {
            Logger2.root.errorWithThrowable(e, e.message)
            null
        }
    }

    /**
     * Uses the push's own alert header and text only when both are non-blank. If either is missing
     * or blank, both come from the default string resources, so a header with a blank text still
     * shows the default pair.
     */
    private fun expireAlertAction(push: UniversalPush): CyvoNiaAction.DialogAction {
        val (header, text) = listOfNotNull(
            push.expireAlertHeader?.takeIf(String::isNotBlank),
            push.expireAlertText?.takeIf(String::isNotBlank),
        ).takeIf { it.size == 2 }
            ?: listOf(
                resources.getString(inv.library.push.api.R.string.push_expired_alert_header),
                resources.getString(inv.library.push.api.R.string.push_expired_alert_text),
            )
        return CyvoNiaAction.DialogAction(
            AlertDialog(
                push.campaignId,
                header,
                text = text,
            )
        )
    }

    private fun createCellData(
        wrapper: Push<UniversalPush>,
        title: String,
        message: String,
        bodyAction: CyvoNiaAction?,
        campaignId: String,
        data: UniversalPush,
    ): UniversalNotificationCell.MainParams {
        val timestamp = wrapper.sentAt
        val type = data.subtype
        // Builds the accessibility label from the vocalized title and message, then replaces each
        // ".." pair with a single dot. For example, a title ending in "." that meets another "."
        // in the formatted text reads as one period.
        val contentDescription = resources.getString(
            R.string.nf_notification_cell_content_description,
            talkbackHelper.vocalize(title, null),
            talkbackHelper.vocalize(message, null),
        ).replace("..", ".")

        return UniversalNotificationCell.MainParams(
            bodyAction = bodyAction,
            subtype = type,
            title = title,
            message = message,
            campaignId = campaignId,
            contentDescription = contentDescription,
            sentAt = timestamp,
        )
    }

    companion object {
        /**
         * Returns null for a null input or when every pattern fails, and build treats that as no
         * expiry.
         */
        private fun parseExpireDate(dateString: String?): LocalDateTime? {
            return dateString?.let { expireDateString ->
                val date1 = try {
                    // Strings with neither '-' nor '+' are read without a zone offset. Either sign
                    // selects the pattern with offset Z.
                    if (!expireDateString.contains("-") && !expireDateString.contains("+")) {
                        parseDateTime("dd.MM.yyyy HH:mm:ss", expireDateString)
                    } else {
                        parseDateTime("dd.MM.yyyy HH:mm:ss Z", expireDateString)
                    }
                } catch (e: DateTimeParseException) {
                    Logger2.root.errorWithThrowable(e, e.message)
                    null
                }

                val date2 = try {
                    // Runs only when the date-time parse failed, so a value holding just day,
                    // month and year is retried with the date-only pattern.
                    date1 ?: parseDate("dd.MM.yyyy", expireDateString)
                } catch (e: DateTimeParseException) {
                    Logger2.root.errorWithThrowable(e, e.message)
                    null
                }

                date2
            }
        }

        private fun oneButtonCell(
            params: UniversalNotificationCell.MainParams,
            isActive: Boolean,
            button: PushButton?,
            fallbackButton: PushButton?,
        ): UniversalNotificationCell.OneButtonNotificationCell {
            // Takes the left button if present, otherwise the right one. If both are null it
            // throws IllegalStateException.
            val bottomButton = checkNotNull(button ?: fallbackButton) {
                "Для создания OneButtonNotificationCell нужна одна кнопка"
            }
            val text = bottomButton.text
            // When active, "copy" (in any case) copies copyValue and anything else redirects to
            // deeplink, and whichever value is used must be non-blank. When expired, the button
            // repeats the body action, which must exist, so an expired push with a button but no
            // deeplink is dropped.
            val buttonAction = if (isActive) {
                if (bottomButton.action.equals("copy", ignoreCase = true)) {
                    CyvoNiaAction.CopyAction(bottomButton.copyValue.requireNotBlank(), true)
                } else {
                    CyvoNiaAction.RedirectAction(bottomButton.deeplink.requireNotBlank(), true)
                }
            } else {
                requireNotNull(params.bodyAction)
            }
            return UniversalNotificationCell.OneButtonNotificationCell(
                params = params,
                text,
                buttonAction,
            )
        }

        private fun twoButtonsCell(
            params: UniversalNotificationCell.MainParams,
            isActive: Boolean,
            firstButton: PushButton,
            secondButton: PushButton,
        ): UniversalNotificationCell.TwoButtonsNotificationCell {
            // Follows the same rules as the single button. The left action passes true as its flag
            // and the right action passes false.
            val leftButtonAction = if (isActive) {
                if (firstButton.action.equals("copy", ignoreCase = true)) {
                    CyvoNiaAction.CopyAction(firstButton.copyValue.requireNotBlank(), true)
                } else {
                    CyvoNiaAction.RedirectAction(firstButton.deeplink.requireNotBlank(), true)
                }
            } else {
                requireNotNull(params.bodyAction)
            }
            val rightButtonAction = if (isActive) {
                if (secondButton.action.equals("copy", ignoreCase = true)) {
                    CyvoNiaAction.CopyAction(secondButton.copyValue.requireNotBlank(), false)
                } else {
                    CyvoNiaAction.RedirectAction(secondButton.deeplink.requireNotBlank(), false)
                }
            } else {
                requireNotNull(params.bodyAction)
            }
            // Both button captions must be non-blank, or the IllegalArgumentException drops the
            // push in build.
            return UniversalNotificationCell.TwoButtonsNotificationCell(
                params = params,
                firstButton.text.requireNotBlank(),
                leftButtonAction,
                secondButton.text.requireNotBlank(),
                rightButtonAction,
            )
        }

        /**
         * Throws IllegalArgumentException for null or blank strings, which build catches and turns
         * into a null cell.
         */
        private fun String?.requireNotBlank(): String {
            require(!isNullOrBlank())
            return this
        }
    }
}
