/*
 * A request body with no properties, which maps to an empty JSON object.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class InfoSectionRequest
