package inv.feature.tutorials.term.data.model

import com.squareup.moshi.Json

/** The terms endpoint's answer: the dictionary in its body. */
internal class TermsResponse(
    @Json(name = "body") val body: TermsBody,
)
