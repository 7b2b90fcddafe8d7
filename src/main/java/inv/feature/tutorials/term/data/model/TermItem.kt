package inv.feature.tutorials.term.data.model

import com.squareup.moshi.Json

/** One dictionary term with its definition and, if any, the lessons and topics about it. */
internal class TermItem(
    @Json(name = "word") val word: String,
    @Json(name = "definition") val definition: String,
    @Json(name = "contentPreview") val contentPreview: List<ContentPreview>?,
)
