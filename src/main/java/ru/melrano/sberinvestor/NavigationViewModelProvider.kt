/*
 * Resolves NavigationViewModel lazily from Koin, holding it in the activity's ViewModelStore
 * alongside the activity's other ViewModels.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import deeplink3.NavigationViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для NavigationViewModel из DI. */
class NavigationViewModelProvider(
    private val activity: ComponentActivity,
) : () -> NavigationViewModel {
    /**
     * Default key means later calls return the stored instance.
     */
    override fun invoke(): NavigationViewModel = resolveViewModel(
        NavigationViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
