/*
 * One Parcelable description item of a graph, an icon and a title, read from JSON by a
 * Moshi-generated adapter.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderTypeGraphDescription(
    @Json(name = "icon") val icon: String,
    @Json(name = "title") val title: String,
) : Parcelable {
    /**
     * Yields a single line with both fields quoted, since newlines are removed after trimMargin.
     */
    override fun toString(): String = """OrderTypeGraphDescription(
            |icon="$icon",
            |title="$title"
            |)""".trimMargin().replace("\n", "")
}
