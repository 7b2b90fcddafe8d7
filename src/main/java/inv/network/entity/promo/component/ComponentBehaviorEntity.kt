/*
 * Behavior settings for a container; time is 0 unless the source sets it.
 */
package inv.network.entity.promo.component

data class ComponentBehaviorEntity(
    val time: Long = 0L
)
