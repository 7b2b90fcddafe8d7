package inv.feature.welsaria.api.presentation.navigation

/** EmptyLinkErrorScreen under the name that the first commit's imports give it. */
typealias EmptyLinkErrorScreen = inv.feature.unqualtesting.api.presentation.navigation.EmptyLinkErrorScreen
