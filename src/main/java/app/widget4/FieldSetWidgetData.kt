/*
 * Holds one workflow Field; equality and hash come from it.
 */
package app.widget4

import ru.melrano.mobile.core.efs.workflow2.models.data.Field

data class FieldSetWidgetData(@JvmField val field: Field)
