package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import android.os.Parcelable
import jsonsupport.JsonClass
import jsonsupport.JsonName
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderTypeInfo(
    @JsonName(name = "header") val header: String,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "graph") val graph: OrderTypeGraph
) : Parcelable {
    /**
     * This prints one line, e.g. OrderTypeInfo(header="h",text="t",graph=OrderTypeGraph(...)).
     * Newlines in header or text are stripped.
     */
    override fun toString(): String = """OrderTypeInfo(
            |header="$header",
            |text="$text",
            |graph=$graph
            |)""".trimMargin().replace("\n", "")
}
