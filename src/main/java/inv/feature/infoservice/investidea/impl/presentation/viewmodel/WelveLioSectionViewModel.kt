package inv.feature.infoservice.investidea.impl.presentation.viewmodel

/** WelveLioSectionViewModel under the name that the first commit's imports give it. */
internal typealias WelveLioSectionViewModel = inv.feature.infoservice.welvelio.impl.presentation.viewmodel.WelveLioSectionViewModel
