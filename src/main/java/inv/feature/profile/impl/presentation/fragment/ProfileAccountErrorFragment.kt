/*
 * Shows composite content for an accounts item inside an error-screen layout, with a view model
 * built from a single null parameter. In onViewCreated it collects the view model's state, adds
 * the scroll tracker and sets up the toolbar. When loading fails, it hides the recycler and shows
 * an error view chosen by exception type. That view's retry shows the recycler again and calls
 * loadCompositeData.
 */
package inv.feature.profile.impl.presentation.fragment

import app.accessibility3.SelectedStateDelegate
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import app.clicks2.ViewBindingDelegate
import app.observer.DispatchingClickListener
import app.composite.CompositeConfig
import dependency.DependencyProvider
import ui.state.ErrorStateViews
import app.ui.binding6.ProfileAccountErrorFragmentBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.viewmodel.AccountsItemCompositeContentViewModel
import inv.library.composite.ui.CompositeFragment
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.scroll.enableScrollCallbacks as addCellsScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import app.scroll3.CompletelyVisibleRangeTracker
import toolbars.findTitleView

class ProfileAccountErrorFragment : CompositeFragment(R.layout.profile_account_error_fragment), DependencyProvider {

    override val config = CompositeConfig(true)

    /**
     * Passes exactly one parameter, whose value is null, to the view model's Koin definition.
     */
    private val viewModel: AccountsItemCompositeContentViewModel by viewModel {
        parametersOf(null)
    }

    private val bindingDelegate = ViewBindingDelegate(ProfileAccountErrorFragmentBinding::bind)

    override fun onLoadError(e: Throwable) {
        // This class has no onMessage override, so the recycler is shown again only when a retry
        // is tapped.
        bindingDelegate.getBinding(this).compositeRecycler.isGone = true

        // The recycler is shown before reloading, so a second failure goes back through
        // onLoadError and hides it again.
        val onReloadClick: () -> Unit = {
            bindingDelegate.getBinding(this).compositeRecycler.isGone = false
            viewModel.loadCompositeData()
        }
        // Only ConnectionUnavailableException gets the no-internet view; any other throwable gets
        // the not-found view.
        if (e is ConnectionUnavailableException) {
            ErrorStateViews.showNoInternetError(bindingDelegate.getBinding(this).errorView, onReloadClick)
        } else {
            ErrorStateViews.showNotFoundError(bindingDelegate.getBinding(this).errorView, onReloadClick)
        }
    }
    /**
     * Builds a new single-element list on each read.
     */
    override val dependencies: List<ProfileFeatureImpl> get() = listOf(ProfileFeatureImpl.INSTANCE)

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is normally the first access to viewModel, which creates it with the null
        // parameter.
        collectUiState(viewModel.state)

        bindingDelegate.getBinding(this).compositeRecycler.addCellsScrollListener(viewLifecycleOwner, CompletelyVisibleRangeTracker())

        with(bindingDelegate.getBinding(this).toolbar) {
            // The accessibility delegate is set only when the toolbar's title view is found.
            findTitleView()?.let { ViewCompat.setAccessibilityDelegate(it, SelectedStateDelegate()) }
            setNavigationOnClickListener(DispatchingClickListener(this, 19))
        }
    }
}
