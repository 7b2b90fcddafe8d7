package inv.feature.briritia.impl.presentation.fragment.newoperationresult

/** NewOperationResultFragment under the name that the first commit's imports give it. */
internal typealias NewOperationResultFragment = inv.feature.nontrade.impl.presentation.fragment.newoperationresult.NewOperationResultFragment
