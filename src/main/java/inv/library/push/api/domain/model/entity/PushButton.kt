/*
 * Describes a push action button; isPrelogin is nullable yet defaults to true, and notification
 * display defaults on.
 */
package inv.library.push.api.domain.model.entity

data class PushButton(
    val text: String,
    val isPrelogin: Boolean? = true,
    val design: PushButtonDesign,
    val deeplink: String?,
    val isShowInNotification: Boolean = true,
    val action: String?,
    val copyValue: String?
)
