/*
 * Navigation action for rejection, dispatched by the toolbar's navigation button or the `navigate`
 * event.
 */
package inv.feature.beta.impl.presentation

import app.navstate.NavAction

object RejectAgreementAction : NavAction
