package inv.feature.nontrade.impl.presentation.delegates.topinfo

/** TopInfoFragmentDelegate under the name that the first commit's imports give it. */
internal typealias TopInfoFragmentDelegate = inv.feature.briritia.impl.presentation.delegates.topinfo.TopInfoFragmentDelegate
