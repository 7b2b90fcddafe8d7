package state

import navigation.DetailNavigator

/**
 * The margin trade detail scope's one navigator, shared by every detail view model of the scope.
 */
class ObbeBexDetailStore : DetailNavigator
