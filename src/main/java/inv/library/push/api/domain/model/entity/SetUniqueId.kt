/*
 * Redeclares GetUniqueId's nullable uniqueId as a mutable var for implementers.
 */
package inv.library.push.api.domain.model.entity

interface SetUniqueId : GetUniqueId {
    override var uniqueId: String?
}
