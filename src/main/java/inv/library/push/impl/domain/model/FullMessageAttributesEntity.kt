/*
 * Holds a full push message's attributes: header and body texts, links, expiry alert data,
 * visibility flags and one entity per button. Every field starts null, so readers must handle any
 * value that was never set.
 */
package inv.library.push.impl.domain.model

internal class FullMessageAttributesEntity {
    var androidVersion: String? = null
    var campaignId: String? = null
    var customExtraData: String? = null
    var deeplinkAndroid: String? = null
    var expireAlertHeader: String? = null
    var expireAlertText: String? = null
    var expireDate: String? = null
    var externalLink: String? = null
    var leftButton: FullMessageAttributesLeftButtonEntity? = null
    var logoLink: String? = null
    var notificationHeader: String? = null
    var notificationText: String? = null
    var pushInboxHeader: String? = null
    var pushInboxText: String? = null
    var rightButton: FullMessageAttributesRightButtonEntity? = null
    var isPushInboxShow: Boolean? = null
    var isShowNotification: Boolean? = null
}
