/*
 * Pairs a WelveLioSection with its list of investment-idea entities.
 */
package invest.entity

internal data class WelveLioSectionEntity(
    val section: WelveLioSection,
    val investIdeas: List<WelveLioListEntity>,
)
