package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import payoutsapi.RaldaNexItem

/**
 * An empty gap between the items of a payouts info section; it carries no data.
 */
@JsonClass(generateAdapter = true)
class Spacer : RaldaNexItem
