/*
 * Supplies AvailabilityViewModel on demand through Koin's resolveViewModel, bound to the
 * activity's ViewModelStore and Koin scope; the opt-in allows that internal resolver.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import ru.melrano.sberinvestor.presentation.AvailabilityViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для AvailabilityViewModel из DI. */
class AvailabilityViewModelProvider(
    private val activity: ComponentActivity,
) : () -> AvailabilityViewModel {
    /**
     * With no key or qualifier, the default store entry is used, so repeated calls reuse the
     * stored instance.
     */
    override fun invoke(): AvailabilityViewModel = resolveViewModel(
        AvailabilityViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
