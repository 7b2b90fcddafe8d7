/*
 * Multiple-selection dialog for coupon types that uses its Koin-provided CouponTypeFilterItem view
 * model as the item listener. Once the view exists, it also turns on an extra hint field.
 */
package ru.melrano.sberinvestor.market.view.filtering

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import filterselection.FilterItem
import market.filter.items.CouponTypeFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import inv.feature.sbercmsservice.impl.presentation.story.SwitchClickListener
import inv.network.entity.instrument.CouponType
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

class CouponTypeFilterDialog : InstrumentsMultipleSelectionDialog<CouponType>() {

    override val viewModel by viewModel<CouponTypeFilterItem>()

    override fun getItemListener(): FilterItem<CouponType> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs the base setup first so the shared binding is ready before the hint field is shown,
        // titled and given a SwitchClickListener bound to this dialog.
        super.onViewCreated(view, savedInstanceState)
        binding.hintField.run {
            isVisible = true
            setTitleText(R.string.coupon_hint_action)
            setTitleTextColor(2)
            setOnClickListener(SwitchClickListener(this@CouponTypeFilterDialog, 22))
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
