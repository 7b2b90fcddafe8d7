package buybackoperation

/** BuybackOperationDetailsViewModel under the name that the first commit's imports give it. */
internal typealias BuybackOperationDetailsViewModel = inv.feature.corpactionsbuybacks.impl.presentation.operation.BuybackOperationDetailsViewModel
