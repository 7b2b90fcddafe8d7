package inv.feature.infoservice.investidea.api.presentation.navigation

/** WelveLioListScreen under the name that the first commit's imports give it. */
typealias WelveLioListScreen = inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioListScreen
