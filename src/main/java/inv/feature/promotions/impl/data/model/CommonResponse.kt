package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * Fields every promotions response carries: the raw state string (compared with [ResponseState]
 * names) and its description.
 */
@Keep
internal open class CommonResponse(
    open val state: String,
    open val description: String?
)
