package compose.layout

import androidx.compose.ui.platform.InspectorValueInfo
import app.ui.layout2.Alignment
import compose.modifier.ParentDataModifier
import unit.Density

public class HorizontalAlignModifier internal constructor(
    inspectorInfo: (Any?) -> Unit
) : InspectorValueInfo(inspectorInfo), ParentDataModifier {

    public val alignment: Alignment.HorizontalAlignment = Alignment.DefaultHorizontal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? HorizontalAlignModifier ?: return false
        return alignment == otherModifier.alignment
    }

    override fun modifyParentData(density: Density, parentData: Any?): Any =
        (parentData as? RowColumnParentData ?: RowColumnParentData()).also {
            it.crossAxisAlignment = CrossAxisAlignment.HorizontalCrossAxisAlignment(alignment)
        }

    override fun hashCode(): Int {
        return alignment.hashCode()
    }

    override fun toString(): String {
        return "HorizontalAlignModifier(horizontal=$alignment)"
    }
}
