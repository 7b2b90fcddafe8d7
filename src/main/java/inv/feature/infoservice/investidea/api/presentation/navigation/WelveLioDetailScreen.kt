package inv.feature.infoservice.investidea.api.presentation.navigation

/** WelveLioDetailScreen under the name that the first commit's imports give it. */
typealias WelveLioDetailScreen = inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioDetailScreen
