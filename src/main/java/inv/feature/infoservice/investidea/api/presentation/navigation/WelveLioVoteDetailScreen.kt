package inv.feature.infoservice.investidea.api.presentation.navigation

/** WelveLioVoteDetailScreen under the name that the first commit's imports give it. */
typealias WelveLioVoteDetailScreen = inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioVoteDetailScreen
