package navigation

/**
 * The margin trade detail view model's navigation, shared by the scope's view models
 * (ObbeBexDetailStore).
 */
interface DetailNavigator
