/*
 * Fills the login stack. A proxy login screen always goes first, and a beta agreement screen is
 * stacked on top of it only when the TextLoader condition holds.
 */
package ru.melrano.sberinvestor

import inv.feature.auth.navigation.ProxyLoginScreen
import inv.feature.beta.impl.presentation.navigation.BetaAgreementScreen
import app.navigation3.ScreenListBuilder
import app.session4.TextLoader

internal class NavHostActivityCreateRootState11(
    private val activity: NavHostActivity,
) : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(ProxyLoginScreen())
        // getOrNull combined with the == true check treats a missing TextLoader the same as one
        // that is not ready.
        if (activity.scope.getOrNull<TextLoader>()?.isReady() == true) {
            builder.addScreen(BetaAgreementScreen.instance)
        }
    }
}
