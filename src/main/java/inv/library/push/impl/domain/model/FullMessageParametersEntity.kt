package inv.library.push.impl.domain.model

/**
 * Message parameters, holding only a nullable notification type.
 */
internal class FullMessageParametersEntity {
    var notificationType: Int? = null
}
