package inv.feature.infoservice.investidea.impl.presentation.viewmodel

/** WelveLioListViewModel under the name that the first commit's imports give it. */
internal typealias WelveLioListViewModel = inv.feature.infoservice.welvelio.impl.presentation.viewmodel.WelveLioListViewModel
