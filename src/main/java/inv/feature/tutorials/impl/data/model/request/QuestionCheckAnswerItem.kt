package inv.feature.tutorials.impl.data.model.request

import json.JsonClass
import json.JsonName

/**
 * Read and written as {"id": 5}. The adapter fails when id is missing or null.
 */
@JsonClass(generateAdapter = true)
data class QuestionCheckAnswerItem(

    @JsonName(name = "id")
    val id : Int
)
