package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import viewmodels.resolve

/** Provider для TutorialViewModel из DI. */
class TutorialViewModelProvider(
    private val activity: ComponentActivity,
) : () -> TutorialViewModel {
    /**
     * Call from onCreate onward, because ComponentActivity.viewModelStore throws before the
     * activity is attached to its Application.
     */
    override fun invoke(): TutorialViewModel = resolve(
        TutorialViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
