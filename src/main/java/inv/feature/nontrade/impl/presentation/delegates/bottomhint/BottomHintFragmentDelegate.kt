package inv.feature.nontrade.impl.presentation.delegates.bottomhint

/** BottomHintFragmentDelegate under the name that the first commit's imports give it. */
internal typealias BottomHintFragmentDelegate = inv.feature.briritia.impl.presentation.delegates.bottomhint.BottomHintFragmentDelegate
