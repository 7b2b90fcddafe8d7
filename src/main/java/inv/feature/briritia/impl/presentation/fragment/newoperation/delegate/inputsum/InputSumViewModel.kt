package inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.inputsum

/** InputSumViewModel under the name that the first commit's imports give it. */
typealias InputSumViewModel = inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.inputsum.InputSumViewModel
