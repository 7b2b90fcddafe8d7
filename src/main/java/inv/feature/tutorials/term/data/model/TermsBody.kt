package inv.feature.tutorials.term.data.model

import com.squareup.moshi.Json

/** The dictionary's terms and the content previews shown when a search finds nothing. */
internal class TermsBody(
    @Json(name = "terms") val terms: List<TermItem>,
    @Json(name = "topContentPreview") val topContentPreview: List<ContentPreview>,
)
