/*
 * Shows an offer's conditions: a title built from the offer name, a description, and, when periods
 * are present, a list with one cell per period. Screen data comes from the fragment arguments, and
 * the views are bound through a view-binding delegate. Toolbar navigation clicks go to a
 * DispatchingClickListener.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View

import app.clicks2.ViewBindingDelegate

import app.bundle.BundleCompat

import app.observer.DispatchingClickListener

import contract.DependencyProvider

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.info.impl.databinding.IpoOfertaConditionsFragmentBinding
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.info.impl.presentation.navigation.IpoOfertaConditionsScreen
import inv.feature.ipo.info.impl.presentation.view.cell.IpoOfertaConditionCell
import inv.requkler.CellAdapter

import ru.melrano.investor.R

import theme.getThemeColor

class IpoOfertaConditionsFragment : BaseScopeFragment(R.layout.ipo_oferta_conditions_fragment), DependencyProvider {
    override val dependencies = listOf(IpoFeatureImpl)

    private val binding by ViewBindingDelegate(IpoOfertaConditionsFragmentBinding::bind)
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoOfertaConditionsScreen::class.java),
        )
    }
    /**
     * Created once per fragment and reused across views; setDetachableAdapter attaches it to each
     * new recycler view.
     */
    private val adapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(DispatchingClickListener(this@IpoOfertaConditionsFragment, 2))
            title.setTitleText(getString(R.string.ipo_detail_oferta_title, screenData.name))
            description.text = screenData.description

            val periods = screenData.periods
            // With null or empty periods, nothing is set on the list title or the recycler view.
            if (!periods.isNullOrEmpty()) {
                listTitle.setTitleText(getString(R.string.ipo_detail_oferta_available_periods))
                recyclerview.setDetachableAdapter(adapter)
                adapter.replaceSections(
                    buildList {
                        // Every cell but the last shows a divider; with three periods, indices 0
                        // and 1 get one and index 2 does not.
                        periods.forEachIndexed { index, period ->
                            add(IpoOfertaConditionCell(value = period, isDividerVisible = index < periods.size - 1, titleTextColor = getThemeColor(R.attr.ds_textPrimary, requireContext()), subtitle = null))
                        }
                    },
                )
            }
        }
    }
}
