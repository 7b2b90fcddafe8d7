package selection

/** CurrencyInteractor under the name that the first commit's imports give it. */
typealias SelectedAgreementNumberInteractor = app.briritia.state.CurrencyInteractor
