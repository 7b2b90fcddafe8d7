/*
 * Navigation action for acceptance, dispatched when the view model's `dismiss` emits.
 */
package inv.feature.beta.impl.presentation

import app.navstate.NavAction

object AcceptAgreementAction : NavAction
