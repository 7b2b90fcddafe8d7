package payouts.state

/** The payments section's state under the name that the section's delegate reads it by. */
typealias PaymentsSectionViewState = PaymentSectionViewState
