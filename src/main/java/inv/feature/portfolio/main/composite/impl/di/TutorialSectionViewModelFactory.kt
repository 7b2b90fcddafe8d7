/*
 * Provides a Koin factory lambda that builds TutorialSectionViewModel from scope dependencies.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All four arguments come from the scope by type, with data named. Resolution parameters are
 * ignored.
 */
internal fun tutorialViewModel(): (Scope, ParametersHolder) -> TutorialSectionViewModel =
    { scope, _ ->
        TutorialSectionViewModel(
            data = scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
