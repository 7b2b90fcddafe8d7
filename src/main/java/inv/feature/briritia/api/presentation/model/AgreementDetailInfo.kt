package inv.feature.briritia.api.presentation.model

import java.io.Serializable

/**
 * What the agreement detail dialog shows: its rows, and the account role of the screen that opened
 * it (a SelectedAccountTypeAndActionScreen name, or null for the general withdrawal text).
 */
data class AgreementDetailInfo(
    val items: List<ItemAgreementDetailInfo>,
    val accountType: String?,
) : Serializable {

    /**
     * One row: typeCode is an AgreementDetailInfoType name, sum the amount with its currency
     * symbol.
     */
    data class ItemAgreementDetailInfo(
        val typeCode: String,
        val sum: String,
    ) : Serializable

    /** The kinds of row the dialog knows; a row's typeCode is one of these names. */
    enum class AgreementDetailInfoType {
        AVAILABLE,
        IN_PROCESS,
        ITEM,
    }

    /** The account pickers that open the dialog. */
    enum class SelectedAccountTypeAndActionScreen {
        TRANSFER_ACCOUNT_FROM,
        TRANSFER_ACCOUNT_TO,
    }
}
