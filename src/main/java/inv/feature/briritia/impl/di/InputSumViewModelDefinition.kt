/*
 * Koin definition that builds InputSumViewModel from resources, a store and analytics, each looked
 * up in the current Koin scope.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.inputsum.InputSumViewModel
import org.koin.core.definition.Definition

internal val InputSumViewModelDefinition: Definition<InputSumViewModel> = {
    InputSumViewModel(
        resources = get(),
        store = get(),
        analytics = get(),
    )
}
