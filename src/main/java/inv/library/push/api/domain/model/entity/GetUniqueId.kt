/*
 * A read-only contract exposing an entity's nullable unique identifier.
 */
package inv.library.push.api.domain.model.entity

interface GetUniqueId {
    val uniqueId: String?
}
