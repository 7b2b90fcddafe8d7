package market

/**
 * The ways a market instrument list can be ordered: the list's own default, or by a price.
 */
sealed class AgreementSlices {

    /** The list's default order. */
    object Default : AgreementSlices()

    /** Orders by one of the instrument's prices. */
    sealed class Price : AgreementSlices() {

        /** By the last trade price. */
        object ByLastPrice : Price()

        /** By the previous close price. */
        object ByClosePrice : Price()
    }
}
