/*
 * Builds the root navigation state by adding login stack 106 first, then letting the activity add
 * its own initial state to the same builder.
 */
package ru.melrano.sberinvestor

import app.navigation3.NavStateBuilder

internal class NavHostActivityCreateRootState1(
    private val activity: NavHostActivity,
) : Function1<NavStateBuilder, Unit> {
    override fun invoke(builder: NavStateBuilder) {
        // 106 is the login stack
        builder.addStack(106, NavHostActivityCreateRootState11(activity))
        activity.registerInitialState(builder)
    }
}
