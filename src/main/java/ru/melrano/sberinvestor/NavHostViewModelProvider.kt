/*
 * Supplies NavHostViewModel through Koin, keyed to the activity's ViewModelStore so configuration
 * changes keep the same instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import ru.melrano.sberinvestor.presentation.NavHostViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для NavHostViewModel из DI. */
class NavHostViewModelProvider(
    private val activity: ComponentActivity,
) : () -> NavHostViewModel {
    /**
     * Creation extras and the activity scope feed the Koin definition; key and qualifier stay
     * default.
     */
    override fun invoke(): NavHostViewModel = resolveViewModel(
        NavHostViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
