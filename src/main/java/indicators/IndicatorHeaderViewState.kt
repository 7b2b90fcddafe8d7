/*
 * Detail item that carries only section data for a header row.
 */
package indicators

import ralverel.data.SectionData

data class IndicatorHeaderViewState(
    val sectionData: SectionData,
) : DetailItem
