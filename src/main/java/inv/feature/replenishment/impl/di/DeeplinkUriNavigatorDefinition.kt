package inv.feature.replenishment.impl.di

import deeplink.ReplenishmentDeeplinkUriNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Навигатор по диплинкам
 */
internal val deeplinkUriNavigatorDefinition: Scope.(ParametersHolder) -> ReplenishmentDeeplinkUriNavigator = {
    ReplenishmentDeeplinkUriNavigator()
}
