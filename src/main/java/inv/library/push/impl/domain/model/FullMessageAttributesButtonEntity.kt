/*
 * Mutable nullable button fields that both the left and right button entities implement.
 */
package inv.library.push.impl.domain.model

internal interface FullMessageAttributesButtonEntity {
    var action: String?
    var copyValue: String?
    var designButton: String?
    var dlAndr: String?
    var text: String?
    var isPrelogin: Boolean?
    var isShowInNotification: Boolean?
}
