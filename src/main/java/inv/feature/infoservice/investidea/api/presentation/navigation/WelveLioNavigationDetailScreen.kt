package inv.feature.infoservice.investidea.api.presentation.navigation

/** WelveLioNavigationDetailScreen under the name that the first commit's imports give it. */
typealias WelveLioNavigationDetailScreen = inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioNavigationDetailScreen
