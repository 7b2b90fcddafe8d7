package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.inputsum

/** InputSumDelegate under the name that the first commit's imports give it. */
typealias InputSumDelegate = inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.inputsum.InputSumDelegate
