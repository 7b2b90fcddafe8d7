package inv.feature.raldanex.data

import app.json2.ParametrizedComponent
import pg.g_2
import pg.h_2

/**
 * Both keys are optional; absent or null values leave the property null.
 */
@h_2(generateAdapter = true)
internal data class NameValue(
    @g_2(name = "name") val name: ParametrizedComponent?,
    @g_2(name = "value") val value: ParametrizedComponent?
)
