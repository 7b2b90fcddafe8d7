/*
 * Root of a full message, with attributes and parameters both null until set.
 */
package inv.library.push.impl.domain.model

internal class FullMessageEntity {
    var attributes: FullMessageAttributesEntity? = null
    var parameters: FullMessageParametersEntity? = null
}
