package inv.feature.profile.impl.domain.model

import app.profile.tariff.AdditionalParams
import app.profile.tariff.ValueOperation
import app.profile.tariff.ValuePeriod
import app.profile.tariff.ValueVolume

/**
 * One operation's commission in a tariff: its operation code, by volume, per operation, per
 * period, and extra parameters.
 */
data class TariffCommission(
    val code: String,
    val operationName: String?,
    val volumes: List<ValueVolume>,
    val operation: ValueOperation?,
    val forPeriod: ValuePeriod?,
    val additionalParams: List<AdditionalParams>,
) {
    /**
     * The kind of fee that the code names; ProfileTariffConverter keeps only commissions whose code
     * is known.
     */
    val operationType: OperationType = requireNotNull(OperationType.of(code)) { "Unknown tariff operation: $code" }

    /** The fee per operation, as the tariff blocks read it. */
    val valueOperation: ValueOperation?
        get() = operation

    /**
     * The kinds of fee, each with the operation code that the tariff query gives it. The companion
     * names each kind by its code as well.
     */
    enum class OperationType(val code: String) {
        TransactionFee("FO"),
        TransactionFeeFx("FX"),
        TransactionPurchaseFee("FUT"),
        TransactionCloseDeliveryFee("FUTclo"),
        TransactionFeeDerivatives("OTCv"),
        TransactionCloseDerivatives("ETF"),
        OtcTransactionFee("OTC"),
        SubPurchaseFee("OTCb"),
        SubRepurchaseFee("OTCs"),
        IISNoteSub("NOTEb"),
        IISNoteRedeem("NOTEs"),
        OfzSubFee("SOb"),
        OfzRedemptionFee("SOs"),
        OfzTransactionFee("OFZNst");

        companion object {
            val FO = TransactionFee
            val FX = TransactionFeeFx
            val FUT = TransactionPurchaseFee
            val FUTclo = TransactionCloseDeliveryFee
            val OTCv = TransactionFeeDerivatives
            val ETF = TransactionCloseDerivatives
            val OTC = OtcTransactionFee
            val OTCb = SubPurchaseFee
            val OTCs = SubRepurchaseFee
            val NOTEb = IISNoteSub
            val NOTEs = IISNoteRedeem
            val SOb = OfzSubFee
            val SOs = OfzRedemptionFee
            val OFZNst = OfzTransactionFee

            /** The kind with this operation code, or null for a code the profile does not show. */
            @JvmStatic
            fun of(code: String?): OperationType? = entries.firstOrNull { it.code == code }
        }
    }
}
