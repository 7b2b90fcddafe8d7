package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import inv.feature.promotions.impl.presentation.viewmodel.PromotionOnStartViewModel
import viewmodels.resolve

/** Provider для PromotionOnStartViewModel из DI. */
class PromotionOnStartViewModelProvider(
    private val activity: ComponentActivity,
) : () -> PromotionOnStartViewModel {
    /**
     * This uses the activity's store and creation extras, and viewModelStore throws if it is
     * accessed before the activity is attached.
     */
    override fun invoke(): PromotionOnStartViewModel = resolve(
        PromotionOnStartViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
