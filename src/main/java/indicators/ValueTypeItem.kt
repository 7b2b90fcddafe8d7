package indicators

import android.content.res.Resources
import inv.feature.infoservice.finindicators.api.domain.model.ValueType

/**
 * The row under an indicator's chart that names the unit of its values; a null [type] is unknown.
 */
data class ValueTypeItem(val type: ValueType?) : DetailItem

/**
 * What follows a value of [type]: "%" for percents; millions, billions and currencies need none,
 * since the unit row names them.
 */
fun valueTypeSuffix(resources: Resources, type: ValueType?): String = when (type) {
    ValueType.PERCENT -> "%"
    else -> ""
}
