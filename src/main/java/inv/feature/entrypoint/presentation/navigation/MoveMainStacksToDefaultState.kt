/*
 * A data-free navigation action, dispatched by identity as a singleton.
 */
package inv.feature.entrypoint.presentation.navigation

import app.navstate.NavAction

object MoveMainStacksToDefaultState : NavAction
