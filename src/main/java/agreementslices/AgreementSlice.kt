package agreementslices

/** AgreementSlice under the name that the first commit's imports give it. */
typealias AgreementSlice = app.portfolio.slices.AgreementSlice
