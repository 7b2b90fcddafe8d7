/*
 * Response holding the selection list, read by a Moshi adapter generated at build time; a missing
 * or null selectionList stays null.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetSelectionListResponse(
    @Json(name = "selectionList")
    val selectionList: List<SolleVelListResponse>?
) {
    companion object;

}
