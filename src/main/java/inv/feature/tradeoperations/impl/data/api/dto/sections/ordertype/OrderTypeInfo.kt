/*
 * Parcelable explanation of an order type, a header, body text and a graph, decoded from JSON by a
 * Moshi-generated adapter; all three fields are required.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderTypeInfo(
    @Json(name = "header") val header: String,
    @Json(name = "text") val text: String,
    @Json(name = "graph") val graph: OrderTypeGraph
) : Parcelable {
    /**
     * Nests the graph's own one-line toString.
     */
    override fun toString(): String = """OrderTypeInfo(
            |header="$header",
            |text="$text",
            |graph=$graph
            |)""".trimMargin().replace("\n", "")
}
