/*
 * A CompositeFragment that hosts the instrument list composite. It declares the feature module as
 * its dependency so the composite can be resolved, and it wires the toolbar's up button to back
 * navigation.
 */
package inv.feature.instrument.list.composite.impl.presentation.screen

import android.os.Bundle
import android.view.View
import app.composite.CompositeConfig
import inv.feature.instrument.list.composite.impl.di.InstrumentListCompositeFeatureImpl
import inv.feature.instrumentlist.composite.impl.databinding.FragmentInstrumentListCompositeBinding
import inv.library.composite.ui.CompositeFragment
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

class InstrumentListCompositeFragment : CompositeFragment(R.layout.fragment_instrument_list_composite) {

    override val config = CompositeConfig(true)

    override val dependencies = listOf(
        InstrumentListCompositeFeatureImpl,
    )

    /**
     * Binds against the fragment's root view, inflated from the layout passed to the superclass.
     */
    val binding by ViewBindingDelegate(FragmentInstrumentListCompositeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Sends the up press to the activity's back dispatcher, so it behaves like a system
            // back press, including any registered callbacks.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

}
