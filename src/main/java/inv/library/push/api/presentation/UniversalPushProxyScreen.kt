/*
 * Parcelable dialog screen that carries every field of a universal push as a nullable string and
 * points FragmentDialog at the proxy fragment by its class name.
 */
package inv.library.push.api.presentation

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

/**
 * The left and right buttons each have the same five fields: text, deeplink, style, action and
 * copy value. No field is parsed, so expireDate stays raw text.
 */
@Parcelize
data class UniversalPushProxyScreen(
    val title: String?,
    val text: String?,
    val leftButtonText: String?,
    val leftButtonDeeplink: String?,
    val leftButtonStyle: String?,
    val leftButtonAction: String?,
    val leftButtonCopyValue: String?,
    val rightButtonText: String?,
    val rightButtonDeeplink: String?,
    val rightButtonStyle: String?,
    val rightButtonAction: String?,
    val rightButtonCopyValue: String?,
    val expireDate: String?,
    val expireHeader: String?,
    val expireText: String?,
    val pushCampaignId: String?,
    val wrappedDeeplink: String?
) : FragmentDialog("inv.library.push.impl.presentation.fragment.UniversalPushProxyFragment")
