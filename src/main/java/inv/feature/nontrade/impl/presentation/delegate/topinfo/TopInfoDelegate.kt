package inv.feature.nontrade.impl.presentation.delegate.topinfo

/** TopInfoDelegate under the name that the first commit's imports give it. */
typealias TopInfoDelegate = inv.feature.briritia.impl.presentation.delegate.topinfo.TopInfoDelegate
