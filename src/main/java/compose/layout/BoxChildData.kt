package compose.layout

import androidx.compose.ui.platform.InspectorValueInfo
import compose.modifier.ParentDataModifier
import unit.Density

public class BoxChildData internal constructor() : InspectorValueInfo(null), ParentDataModifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxChildData) return false
        return true
    }

    override fun modifyParentData(density: Density, parentData: Any?): Any = this

    override fun hashCode(): Int {
        // Hashing is not supported for this modifier: always throws.
        throw NullPointerException()
    }

    override fun toString(): String = "BoxChildData(alignment=null, matchParentSize=false)"
}
