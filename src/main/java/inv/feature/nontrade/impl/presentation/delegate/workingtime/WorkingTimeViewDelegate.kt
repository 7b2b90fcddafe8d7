package inv.feature.nontrade.impl.presentation.delegate.workingtime

/** WorkingTimeViewDelegate under the name that the first commit's imports give it. */
typealias WorkingTimeViewDelegate = inv.feature.briritia.impl.presentation.delegate.workingtime.WorkingTimeViewDelegate
