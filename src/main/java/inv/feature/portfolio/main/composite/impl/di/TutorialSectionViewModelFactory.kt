package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Each call builds a new view model from four unqualified scope lookups. The second argument is
 * ignored.
 */
internal fun tutorialViewModel(): (Scope, a_2) -> TutorialSectionViewModel =
    { scope, _ ->
        TutorialSectionViewModel(
            data = scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
