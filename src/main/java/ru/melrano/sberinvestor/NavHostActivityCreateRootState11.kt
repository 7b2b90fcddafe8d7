package ru.melrano.sberinvestor

import inv.feature.auth.navigation.ProxyLoginScreen
import inv.feature.beta.impl.presentation.navigation.BetaAgreementScreen
import app.navigation3.ScreenListBuilder

internal class NavHostActivityCreateRootState11(
    private val activity: NavHostActivity,
) : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(ProxyLoginScreen())
        // Added after ProxyLoginScreen only on a beta error; otherwise login is this stack's sole
        // screen.
        if (activity.navHostViewModel.analyticsTracker.isBetaError()) {
            builder.addScreen(BetaAgreementScreen.instance)
        }
    }
}
