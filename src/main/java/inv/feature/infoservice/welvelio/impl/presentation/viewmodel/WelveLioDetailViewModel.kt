package inv.feature.infoservice.welvelio.impl.presentation.viewmodel

/** WelveLioDetailViewModel under the name that the first commit's imports give it. */
internal typealias WelveLioDetailViewModel = inv.feature.infoservice.investidea.impl.presentation.viewmodel.WelveLioDetailViewModel
