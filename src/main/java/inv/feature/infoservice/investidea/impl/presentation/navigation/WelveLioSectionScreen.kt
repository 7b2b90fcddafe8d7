package inv.feature.infoservice.investidea.impl.presentation.navigation

/** WelveLioSectionScreen under the name that the first commit's imports give it. */
internal typealias WelveLioSectionScreen = inv.feature.infoservice.welvelio.impl.presentation.navigation.WelveLioSectionScreen
