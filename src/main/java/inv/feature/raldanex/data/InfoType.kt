/*
 * Two kinds of info, carried in the infoType member of Info.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class InfoType {
    STANDARD,
    DRAG
}
