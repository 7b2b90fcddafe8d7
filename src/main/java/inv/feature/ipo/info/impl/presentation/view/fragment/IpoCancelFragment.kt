/*
 * Shows the screen for cancelling an IPO order. It reads its screen argument, starts the load for
 * that uuid in onCreate, then in onViewCreated wires the toolbar, swipe refresh and list adapter
 * and observes the view model's streams for cells, title, errors, loading and placeholder. Several
 * observers write the visibility of the shared empty container, so whichever stream emitted last
 * decides whether it shows.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import listeners2.ActionClickListener
import ipo.IpoFeatureApi as Dependency
import app.module.DependencyProvider
import androidx.core.content.ContextCompat as Drawables
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.history.impl.presentation.view.ClickActionHandler
import inv.feature.ipo.info.impl.databinding.IpoCancelFragmentBinding
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderOldScreen
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelViewModel
import inv.requkler.CellAdapter
import app.snackbar.Snackbar as MessageBar
import refresh.RefreshListener
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import unnamed.CommonUtils2
import org.koin.androidx.viewmodel.resolveViewModel

class IpoCancelFragment(
    @LayoutRes layoutRes: Int = R.layout.ipo_cancel_fragment
) : BaseScopeFragment(layoutRes), DependencyProvider {

    override val dependencies = listOf(Dependency)

    /**
     * Read once from the arguments under "convey_screen". requireNotNull throws if that parcelable
     * is missing, so the fragment must be created with it.
     */
    val screenData: IpoCancelOrderOldScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoCancelOrderOldScreen::class.java)
        )
    }

    private val binding by ViewBindingDelegate(IpoCancelFragmentBinding::bind)
    /**
     * Resolved through Koin against this fragment's viewModelStore and scope on first access,
     * which happens in onCreate.
     */
    val viewModel: IpoCancelViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoCancelViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    /**
     * Created with the fragment rather than with the view, so one adapter instance serves every
     * view the fragment inflates.
     */
    private val adapter = CellAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starting the load here rather than in onViewCreated means a recreated view observes the
        // existing streams without requesting the data again.
        viewModel.startLoad(screenData.uuid, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden until an observer decides whether there is anything to show.
        binding.errorView.emptyContontainer.isVisible = false
        // Shared listener classes select their action by the numeric code
        binding.toolbarList.setNavigationOnClickListener(ActionClickListener(this, 8))
        binding.swipeLayout.setOnRefreshListener(RefreshListener(4, binding, this))
        adapter.clickListener = IpoCancelClickHandler(this)
        binding.recyclerview.setDetachableAdapter(adapter)

        // The container is shown only for an empty list.
        viewModel.cells.observe(viewLifecycleOwner) { cells ->
            binding.errorView.emptyContontainer.isVisible = cells.isEmpty()
            adapter.replaceSections(cells)
            // Appended after replaceSections so the replace cannot drop it; every emission
            // therefore ends the list with exactly one trailing space cell.
            adapter.addSection(SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_xxxxlarge), 1))
        }

        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.toolbarTitle.text = title
        }

        // The pair carries a string resource first and a drawable resource second; the !! throws
        // if the drawable cannot be loaded.
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorPair ->
            binding.errorView.emptyContontainer.isVisible = false
            val messageBar = MessageBar.make(9, this@IpoCancelFragment.view, getString(errorPair.first))
            messageBar.setIcon(
                CommonUtils2.tintDrawable(
                    Drawables.getDrawable(requireContext(), errorPair.second)!!,
                    ThemeAttrs.resolveColor(R.attr.ds_iconWarning, requireContext())
                )
            )
            messageBar.duration = -1
            messageBar.show()
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.errorView.emptyContontainer.isVisible = false
            // Every emission, including false, also hides the empty container set by the line
            // above.
            binding.loader.isVisible = loading
        }

        viewModel.placeholder.observe(viewLifecycleOwner) { placeholderState ->
            // A cleared placeholder (null) changes nothing.
            if (placeholderState == null) return@observe
            // This forces the container visible even if the last cells emission was non-empty.
            binding.errorView.emptyContontainer.isVisible = true
            with(binding.errorView.zeroContent) {
                // The zero-content's own button is hidden; retry goes through tryAgainButton below
                // instead.
                setButtonVisibility(View.GONE)
                setTitleText(placeholderState.title)
                setSubtitleText(placeholderState.description)
                setIllustrationImage(placeholderState.drawableRes)
            }
            with (binding.errorView.tryAgainButton) {
                text = placeholderState.buttonText
                setOnClickListener(ClickActionHandler(this@IpoCancelFragment, 14))
            }
        }
    }
}
