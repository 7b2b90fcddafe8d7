package inv.feature.briritia.impl.presentation.fragment.newoperation

/** NewOperationFragment under the name that the first commit's imports give it. */
typealias NewOperationFragment = inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment
