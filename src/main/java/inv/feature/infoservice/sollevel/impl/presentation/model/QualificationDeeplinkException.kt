/*
 * Carries a CategorySelectionViewState out through a throw, with no message.
 */
package inv.feature.infoservice.sollevel.impl.presentation.model

import app.selection.disclaimer.CategorySelectionViewState

data class QualificationDeeplinkException(val viewState: CategorySelectionViewState) : RuntimeException()
