/*
 * Type and subtype of a contract; only the subtype name is nullable.
 */
package app.widget.base

data class ContractType(
    val type: String,
    val typeName: String,
    val subType: WidgetMarker,
    val subTypeName: String?
)
