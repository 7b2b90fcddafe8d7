/*
 * Fragment that shows the instrument detail error layout, binds it through a view-binding
 * delegate, and gives its button a throttled click listener once the view is created.
 */
package ru.melrano.sberinvestor.market.view

import android.os.Bundle
import android.view.View
import inv.coreui.fragment.BaseFragment
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtInstrumentDetailErrorBinding
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

class MarketErrorFragment : BaseFragment(R.layout.fmt_instrument_detail_error) {

    /**
     * Used only from onViewCreated, after the fragment's view exists for the delegate to bind.
     */
    private val binding by ViewBindingDelegate(FmtInstrumentDetailErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setThrottledClickListener({ }, binding.button)
    }

}
