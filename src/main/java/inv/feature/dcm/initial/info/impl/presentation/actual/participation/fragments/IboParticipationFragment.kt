/*
 * Shows a participation screen as one recycler list of three section cells (account, input and
 * result), while five delegates attached in the constructor drive the screen's parts. The
 * arguments must carry the screen parcel under "convey_screen". When the view is created, the
 * fragment binds the adapter, shows the sections and asks the view model to load data from that
 * parcel. It also mirrors the view model's enabled flow onto the order button and forwards the
 * button's taps to order creation.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments

import android.os.Bundle
import android.view.View

import app.bundle.BundleCompat
import app.cells.Cell
import app.cells.HeaderedItemList

import di.meltenor.modules.MelteNorModule

import app.dependency.DependencyProvider
import app.feature.FormatSettings

import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.IboParticipationFragmentLayoutBinding
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.AccountSectionFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.HeaderFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.InputSectionFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.OrderCreationFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.ResultSectionFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.IboParticipationSectionType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens.IboParticipationScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import inv.requkler.RequklerAdapter as CellAdapter

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R

import androidx.lifecycle.lifecycleScope
import unnamed.CommonUtils2

import app.clicks2.ViewBindingDelegate

internal class IboParticipationFragment(
    layoutRes: Int = R.layout.ibo_participation_fragment_layout,
) : BaseScopeFragment(layoutRes),
    DependencyProvider,
    FormatSettings {

    private val binding by ViewBindingDelegate(IboParticipationFragmentLayoutBinding::bind)

    /**
     * Read without locking, so first access must be on the main thread. A missing arguments bundle
     * throws IllegalStateException, and a missing parcel makes requireNotNull throw
     * IllegalArgumentException.
     */
    private val screenData: IboParticipationScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                IboParticipationScreen::class.java
            )
        )
    }

    override val dependencies = listOf(MelteNorModule)

    /**
     * Null gives no value for this format option; of the five settings, only isGroupingUsed
     * returns a fixed value.
     */
    override fun getTrimZeros(): Boolean? = null

    override fun getDecimalDigits(): Int? = null

    override fun getMaxDigits(): Int? = null

    override fun getShowCurrency(): Boolean? = null

    override fun isGroupingUsed(): Boolean = true

    private val viewModel: IboParticipationViewModel by viewModel()

    /**
     * Created once per fragment, so it outlives each view and is attached again in every
     * onViewCreated.
     */
    private val adapter = CellAdapter()

    /**
     * mapOf keeps insertion order, so the list shows ACCOUNT, INPUT, RESULT in that order.
     */
    private val sectionCells: Map<IboParticipationSectionType, Cell> = mapOf(
        IboParticipationSectionType.ACCOUNT to HeaderedItemList(),
        IboParticipationSectionType.INPUT to HeaderedItemList(),
        IboParticipationSectionType.RESULT to HeaderedItemList(),
    )

    /**
     * The caller chooses C. Because of erasure, a wrong choice fails with ClassCastException where
     * the result is used, not here. A type missing from the map makes getValue throw
     * NoSuchElementException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <C : Cell> section(type: IboParticipationSectionType): C = sectionCells.getValue(type) as C

    /** The cell of a section, under the name that the input and result delegates read it by. */
    fun getSection(type: IboParticipationSectionType): Cell = sectionCells.getValue(type)

    /**
     * Attached in the constructor, so the delegates exist before any lifecycle callback of this
     * fragment runs.
     */
    init {
        // Each delegate drives one part of the screen
        attachDelegates(
            AccountSectionFragmentDelegate(this),
            HeaderFragmentDelegate(this),
            InputSectionFragmentDelegate(this),
            ResultSectionFragmentDelegate(this),
            OrderCreationFragmentDelegate(this),
        )
    }

    /** The toolbar's back button leaves the screen through the router among the parents. */
    fun onBackClick() {
        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        adapter.replaceSections(sectionCells.values.toList())

        // Runs on every view creation, including a return from the back stack, so loading starts
        // again each time.
        viewModel.loadParticipationInfo(
            screenData.details,
            screenData.accountInfo,
        )

        // Collection is tied to the view's lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.createOrderButtonEnabled.collect { isEnabled ->
                binding.createOrderButton.isEnabled = isEnabled
            }
        }

        binding.createOrderButton.setOnClickListener {
            // Each tap calls createOrder; only the enabled state collected above keeps taps from
            // reaching it.
            viewModel.createOrder()
        }
    }
}
