/*
 * Request body listing the chosen answer options, serialized under "answerOptions".
 */
package inv.feature.tutorials.impl.data.model.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class QuestionCheckRequest(

    @Json(name = "answerOptions")
    val answerOptions : List<QuestionCheckAnswerItem>
)
