/*
 * Parcelable data for a graph: an image string and a list of labelled description items, read from
 * JSON by a Moshi-generated adapter.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderTypeGraph(
    @Json(name = "image") val image: String,
    @Json(name = "description") val description: List<OrderTypeGraphDescription>,
) : Parcelable {
    /**
     * Prints the list as listOf(...) of each item's toString, joined by commas without spaces.
     */
    override fun toString(): String = """OrderTypeGraph(
            |image="$image",
            |description=listOf(${description.joinToString(",")})
            |)""".trimMargin().replace("\n", "")
}
