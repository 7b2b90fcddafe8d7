package inv.feature.nontrade.impl.presentation.delegates.inputtext

/** InputTextFragmentDelegate under the name that the first commit's imports give it. */
typealias InputTextFragmentDelegate = inv.feature.briritia.impl.presentation.delegates.inputtext.InputTextFragmentDelegate
