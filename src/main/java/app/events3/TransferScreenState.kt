/*
 * Whole transfer screen state: a required loading flag plus optional section states and event
 * fields, all null by default, so TransferScreenState(isLoading = true) carries nothing else.
 */
package app.events3

import inv.feature.nontrade.impl.presentation.fragment.newtransfer.NewTransferAction

data class TransferScreenState(
    val isLoading: Boolean,
    val currencyChipsState: CurrencyChipsState? = null,
    val transferHours: String? = null,
    val fromPagerState: AgreementPagerState? = null,
    val toPagerState: AgreementPagerState? = null,
    val inputFieldState: InputFieldState? = null,
    val buttonState: ButtonState? = null,
    val transientEvent: NewTransferAction? = null,
    val errorEvent: ErrorEvent? = null,
    val warningEvent: WarningEvent? = null
)
