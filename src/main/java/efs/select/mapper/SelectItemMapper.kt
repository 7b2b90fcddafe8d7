/*
 * Turns a ReferenceItem's string properties into one SelectItem variant for a selection bottom
 * sheet. The "type" property picks the variant: "button" gives a clickable button, "cell" or
 * "disclosure" gives a clickable cell, and anything else gives a selectable text field whose kind
 * follows uiType. The icon comes from the "style" property through the IconProvider, and the
 * divider comes from the "divider" property via parseDivider.
 */
package efs.select.mapper

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.UiType
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem
import style.field.IconProvider

class SelectItemMapper constructor(
    private val iconResolver: IconProvider
) : app.workflow.select.SelectItemMapper {

    override fun toSelectItem(item: ReferenceItem, selectedValue: String?, uiType: UiType): SelectItem {
        // With no "style" property both icon values are 0; otherwise both are taken from the
        // provider's icon for that style.
        val (iconRes, iconTintAttr) = item.getPropertyStrValue("style")
            ?.let { iconResolver.getIcon(it).iconRes to iconResolver.getIcon(it).iconTintAttr }
            ?: (0 to 0)

        val type = item.getPropertyStrValue("type").orEmpty()

        // A missing "type" becomes an empty string, so it falls to the selectable branch.
        return when (type) {
            "button" -> SelectItem.Clickable.Button(
                title = item.getPropertyStrValue("title").orEmpty(),
                item.getPropertyStrValue("state").orEmpty(),
                eventName = item.getPropertyStrValue("eventName").orEmpty(),
            )
            "cell", "disclosure" -> SelectItem.Clickable.Cell(
                title = item.getPropertyStrValue("title").orEmpty(),
                item.getPropertyStrValue("description")
                    ?: item.getPropertyStrValue("subtitle")
                    ?: "",
                caption = item.getPropertyStrValue("caption").orEmpty(),
                iconRes = iconRes,
                iconTintAttr = iconTintAttr,
                item.getPropertyStrValue("state").orEmpty(),
                eventName = item.getPropertyStrValue("eventName").orEmpty(),
            )
            else -> {
                // Selectable rows use the item's own title as their caption, not its "title"
                // property.
                val caption = item.title
                // "description" wins over "subtitle". For example, only subtitle "B" gives "B",
                // and neither gives an empty string.
                val subtitle = item.getPropertyStrValue("description")
                    ?: item.getPropertyStrValue("subtitle")
                    ?: ""
                val dividerAttr = parseDivider(item)
                val value = item.value
                // Only the item whose value equals selectedValue is marked selected.
                val isSelected = selectedValue == item.value
                // The first UI type is checkable, the second multi-select, any other a plain text field
                when (uiType.ordinal) {
                    0 -> SelectItem.Selectable.CheckableTextField(caption, subtitle, iconRes, iconTintAttr, dividerAttr, value, isSelected)
                    1 -> SelectItem.Selectable.MultiSelectTextField(caption, subtitle, iconRes, iconTintAttr, dividerAttr, value, isSelected)
                    else -> SelectItem.Selectable.TextField(caption, subtitle, iconRes, iconTintAttr, dividerAttr, value, isSelected)
                }
            }
        }
    }

    private companion object {
        // "dotted" -> 1, "none" -> no divider, anything else (including "line") -> 0
        fun parseDivider(item: ReferenceItem): Int? {
            return when (item.getPropertyStrValue("divider")) {
                "dotted" -> 1
                "none" -> null
                else -> 0
            }
        }
    }
}
