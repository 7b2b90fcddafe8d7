/*
 * Encodes a dialog into a deeplink on the universal push proxy authority: its title, its text, up
 * to two buttons, expiry fields and a campaign id. The public bottomSheet sets the authority and
 * the campaign id, then the private Uri.Builder extension appends the remaining query parameters
 * in a fixed order: title, text, left button, right button, then expiry date, header and text. A
 * null value adds no parameter, so code reading the link must treat an absent key as missing. Key
 * names are file-level constants, and several of them are public.
 */
package inv.library.push.impl.presentation.factory

import android.net.Uri
import deeplink2.DeepLinks

private const val AUTHORITY_UNIVERSAL_PUSH_PROXY = "universal_push_proxy"
const val CAMPAIGN_ID = "pushCampaignId"

const val TITLE = "title"
const val TEXT = "text"
private const val LEFT_BUTTON_TEXT = "leftButtonText"
private const val LEFT_BUTTON_DEEPLINK = "leftButtonDeeplink"
private const val LEFT_BUTTON_STYLE = "leftButtonStyle"
private const val LEFT_BUTTON_ACTION = "leftButtonAction"
private const val LEFT_BUTTON_COPY_VALUE = "leftButtonCopyValue"
private const val RIGHT_BUTTON_TEXT = "rightButtonText"
private const val RIGHT_BUTTON_DEEPLINK = "rightButtonDeeplink"
private const val RIGHT_BUTTON_STYLE = "rightButtonStyle"
private const val RIGHT_BUTTON_ACTION = "rightButtonAction"
private const val RIGHT_BUTTON_COPY_VALUE = "rightButtonCopyValue"

const val EXPIRE_DATE = "expireDate"
const val EXPIRE_HEADER = "expireHeader"
const val EXPIRE_TEXT = "expireText"

object DialogDeeplink {

    /**
     * Both buttons encode to the same five fields under left- or right-prefixed keys. Text, style
     * and action are always written, while deeplink and copy value are written only when non-null.
     */
    data class DialogButton(
        val text: String,
        val deeplink: String?,
        val style: String,
        val action: String,
        val copyValue: String?
    )

    fun bottomSheet(
        title: String?,
        text: String?,
        leftButton: DialogButton?,
        rightButton: DialogButton?,
        expireDate: String?,
        expireHeader: String?,
        expireText: String?,
        campaignId: String?
    ): Uri = DeepLinks.createBaseBuilder().apply {
        authority(AUTHORITY_UNIVERSAL_PUSH_PROXY)
        /**
         * The campaign id comes right after the authority and is skipped entirely when null.
         */
        campaignId?.let { appendQueryParameter(CAMPAIGN_ID, it.toString()) }

        appendArguments(
            title, text, leftButton, rightButton, expireDate, expireHeader, expireText
        )
    }.build()

    /**
     * The expiry parameters default to null, but bottomSheet passes all three explicitly.
     */
    private fun Uri.Builder.appendArguments(
        title: String?,
        text: String?,
        leftButton: DialogButton?,
        rightButton: DialogButton?,
        expireDate: String? = null,
        expireHeader: String? = null,
        expireText: String? = null
    ) {
        title?.let { appendQueryParameter(TITLE, it.toString()) }
        text?.let { appendQueryParameter(TEXT, it.toString()) }

        // Take a left button with text "OK", no deeplink, style "POSITIVE", action "Copy" and copy
        // value "123". The link gains leftButtonText, leftButtonStyle, leftButtonAction and
        // leftButtonCopyValue, but no leftButtonDeeplink.
        leftButton?.let {
            appendQueryParameter(LEFT_BUTTON_TEXT, it.text.toString())

            it.deeplink?.let { deeplinkButton ->
                appendQueryParameter(LEFT_BUTTON_DEEPLINK, deeplinkButton.toString())
            }
            appendQueryParameter(LEFT_BUTTON_STYLE, it.style)
            appendQueryParameter(LEFT_BUTTON_ACTION, it.action.toString())
            it.copyValue?.let { copyValueButton ->
                appendQueryParameter(LEFT_BUTTON_COPY_VALUE, copyValueButton.toString())
            }
        }

        rightButton?.let {
            appendQueryParameter(RIGHT_BUTTON_TEXT, it.text.toString())

            it.deeplink?.let { deeplinkButton ->
                appendQueryParameter(RIGHT_BUTTON_DEEPLINK, deeplinkButton.toString())
            }

            appendQueryParameter(RIGHT_BUTTON_STYLE, it.style.toString())
            appendQueryParameter(RIGHT_BUTTON_ACTION, it.action.toString())
            it.copyValue?.let { copyValueButton ->
                appendQueryParameter(RIGHT_BUTTON_COPY_VALUE, copyValueButton.toString())
            }
        }

        expireDate?.let {
            appendQueryParameter(EXPIRE_DATE, it)
        }
        expireHeader?.let {
            appendQueryParameter(EXPIRE_HEADER, it)
        }
        expireText?.let {
            appendQueryParameter(EXPIRE_TEXT, it)
        }
    }
}
