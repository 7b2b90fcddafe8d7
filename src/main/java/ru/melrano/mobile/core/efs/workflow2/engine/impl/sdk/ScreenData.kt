/*
 * Describes what the screen layer shows: either a loading state that holds the triggering action,
 * or a displayed screen with its state name, type and flag.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk

import app.workflow.ScreenAction
import ru.melrano.mobile.core.efs.workflow2.models.data.Screen

sealed interface ScreenData {

    data class LoadingScreenData(val additionalParams: ScreenAction): ScreenData

    data class ShowingScreenData(
        val state: String?,
        val screenType: String,
        val screen: Screen,
        val isNewScreen: Boolean
    ): ScreenData

}
