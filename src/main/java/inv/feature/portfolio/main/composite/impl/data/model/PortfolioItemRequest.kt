/*
 * Request body that names a portfolio item either by type or by number. Each subclass carries one
 * field and returns null for the other abstract property, which its adapter never reads or writes.
 */
package inv.feature.portfolio.main.composite.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
sealed class PortfolioItemRequest {

    abstract val number: String?

    abstract val type: String?

    @JsonClass(generateAdapter = true)
    data class TypeItemRequest(
        @Json(name = "type")
        override val type: String
    ): PortfolioItemRequest() {

        override val number: String?
            get() = null
    }

    @JsonClass(generateAdapter = true)
    data class DetailItemRequest(
        @Json(name = "number")
        override val number: String
    ): PortfolioItemRequest() {

        override val type: String?
            get() = null
    }
}
