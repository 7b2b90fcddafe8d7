package inv.library.push.impl.domain.model

/**
 * Right button slot of the message attributes, implementing the shared button fields as properties
 * that all start null.
 */
internal class FullMessageAttributesRightButtonEntity : FullMessageAttributesButtonEntity {
    override var action: String? = null
    override var copyValue: String? = null
    override var designButton: String? = null
    override var dlAndr: String? = null
    override var text: String? = null
    override var isPrelogin: Boolean? = null
    override var isShowInNotification: Boolean? = null
}
