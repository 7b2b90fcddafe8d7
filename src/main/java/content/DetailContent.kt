package content

import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected
import obbeBex.DetailEvent
import obbeBex.ObbeBexDetailWithText

/**
 * What the margin trade detail screen shows: the agreements with the selected one's detail, or
 * the kind of error.
 */
sealed class DetailContent {

    data class Success(
        val agreements: DetailEvent.Agreements.Loaded,
        val selectedAgreement: String?,
        val marginStatusSelected: MarginStatusSelected,
        val agreementsAreNotEmpty: Boolean,
        val detailModel: ObbeBexDetailWithText?,
        val detailsAreNotEmpty: Boolean,
    ) : DetailContent()

    sealed class Error : DetailContent() {

        object ServerError : Error()

        object SocketError : Error()

        object Unknown : Error()
    }
}
