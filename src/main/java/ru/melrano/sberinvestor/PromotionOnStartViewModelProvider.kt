/*
 * Provides PromotionOnStartViewModel from Koin on demand, stored in the activity's ViewModelStore
 * and built with the activity's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import inv.feature.promotions.impl.presentation.viewmodel.PromotionOnStartViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для PromotionOnStartViewModel из DI. */
class PromotionOnStartViewModelProvider(
    private val activity: ComponentActivity,
) : () -> PromotionOnStartViewModel {
    /**
     * Only the class and the activity's store, extras and scope are passed; key, qualifier and
     * parameters remain null.
     */
    override fun invoke(): PromotionOnStartViewModel = resolveViewModel(
        PromotionOnStartViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
