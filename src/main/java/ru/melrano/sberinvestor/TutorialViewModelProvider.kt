/*
 * Resolves TutorialViewModel through Koin when invoked, tying it to the activity's ViewModelStore
 * and Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для TutorialViewModel из DI. */
class TutorialViewModelProvider(
    private val activity: ComponentActivity,
) : () -> TutorialViewModel {
    /**
     * Without a key, the store entry is the default one for this class, so repeated calls reuse
     * it.
     */
    override fun invoke(): TutorialViewModel = resolveViewModel(
        TutorialViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
