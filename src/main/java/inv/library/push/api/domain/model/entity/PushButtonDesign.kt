/*
 * Two push button design variants, positive and negative.
 */
package inv.library.push.api.domain.model.entity

enum class PushButtonDesign {
    POSITIVE,
    NEGATIVE,
}
