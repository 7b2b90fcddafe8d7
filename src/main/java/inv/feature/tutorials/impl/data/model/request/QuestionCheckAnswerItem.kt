/*
 * Request body item carrying one answer option identifier, serialized as "id".
 */
package inv.feature.tutorials.impl.data.model.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class QuestionCheckAnswerItem(

    @Json(name = "id")
    val id : Int
)
