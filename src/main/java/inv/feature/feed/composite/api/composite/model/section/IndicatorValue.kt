package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.g_2
import pg.h_2

/**
 * Both name and changeText are non-null, so both must be supplied.
 */
@h_2(generateAdapter = true)
data class IndicatorValue(
    @g_2(name = "name") val name: Text,
    @g_2(name = "changeText") val changeText: ChangeText,
)
