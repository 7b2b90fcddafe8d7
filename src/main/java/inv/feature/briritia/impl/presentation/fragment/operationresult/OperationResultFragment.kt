package inv.feature.briritia.impl.presentation.fragment.operationresult

/** OperationResultFragment under the name that the first commit's imports give it. */
typealias OperationResultFragment = inv.feature.nontrade.impl.presentation.fragment.operationresult.OperationResultFragment
