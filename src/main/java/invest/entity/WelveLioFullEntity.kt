/*
 * Pairs an optional list of sections with a list of idea summaries.
 */
package invest.entity

data class WelveLioFullEntity(
    val sectionList: List<WelveLioSection>?,
    val welveLioList: List<WelveLioListEntity>
) {
}
