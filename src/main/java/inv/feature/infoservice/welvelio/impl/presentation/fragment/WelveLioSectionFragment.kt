package inv.feature.infoservice.welvelio.impl.presentation.fragment

/** WelveLioSectionFragment under the name that the first commit's imports give it. */
internal typealias WelveLioSectionFragment = inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioSectionFragment
