/*
 * Holds one push message with its notification and inbox texts, buttons, links and expiry fields,
 * and maps an integer subtype code to an enum.
 */
package inv.library.push.api.domain.model.entity

/**
 * The id defaults to 0, and the fields declared var, such as the texts and campaignId, can be
 * changed after construction.
 */
data class UniversalPush(
    val id: Long = 0,
    val pushServerId: String,
    val messageId: String,
    val clientMessageId: String,
    val notificationType: Int,
    val subtype: Subtype,
    val sentAt: String?,
    val read: Boolean,
    var campaignId: String?,
    val androidVersion: String?,
    var isShowNotification: Boolean,
    var notificationHeader: String?,
    var notificationText: String?,
    var isPushInboxShow: Boolean,
    var pushInboxHeader: String?,
    var pushInboxText: String?,
    var customExtraData: String?,
    val leftButton: PushButton?,
    val rightButton: PushButton?,
    val logoLink: String?,
    val deeplinkAndroid: String?,
    val externalLink: String?,
    val expireDate: String?,
    val expireAlertHeader: String?,
    val expireAlertText: String?
) : GetUniqueId {

    enum class Subtype(val intType: Int) {
        CAMPAIGN(591),
        IPO_ISO(592),
        PRICE_CHANGE(595),
        TRADING(596),
        UNKNOWN(-1);

        companion object {
            fun subtypeFrom(value: Int?): Subtype {
                // Returns the constant whose intType equals value, so 595 gives PRICE_CHANGE,
                // while a null value or an unlisted code such as 590 gives UNKNOWN.
                for (e in values()) if (value != null && e.intType == value) return e
                return UNKNOWN
            }
        }

    }

    /**
     * The unique id comes from clientMessageId, not from id or messageId.
     */
    override val uniqueId: String
        get() = clientMessageId

}
