package inv.feature.infoservice.investidea.impl.presentation.adapter

/** WelveLioSectionAdapter under the name that the first commit's imports give it. */
internal typealias WelveLioSectionAdapter = inv.feature.infoservice.welvelio.impl.presentation.adapter.WelveLioSectionAdapter
