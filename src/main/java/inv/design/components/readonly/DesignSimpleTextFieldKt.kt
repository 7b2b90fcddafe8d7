/*
 * Maps style names for the simple text field to integer codes, building the map on first access.
 */
@file:JvmName("DesignSimpleTextFieldKt")

package inv.design.components.readonly

@JvmField
val SIMPLE_TEXT_FILED_STATUS_MAP: Lazy<Map<String, Int>> = lazy { mapOf("STYLE_DEFAULT" to 0,
"STYLE_WARNING" to 1,
"STYLE_BRAND" to 2,
"STYLE_SECONDARY" to 3) }
