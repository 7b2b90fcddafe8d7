package inv.feature.nontrade.impl.presentation.delegate.topinfo

/** TopInfoViewModel under the name that the first commit's imports give it. */
typealias TopInfoViewModel = inv.feature.briritia.impl.presentation.delegate.topinfo.TopInfoViewModel
