/*
 * Shows an account's details as a composite screen: it reads the screen arguments from the
 * fragment arguments and passes the agreement number, details and agreement type to the view
 * model, whose state it collects once the view exists. A shimmer cell is put into the primary
 * cells in onCreate. A load failure hides the recycler and shows an error view with a retry that
 * calls loadData. Each later screen message shows the recycler again, hides the error view and
 * sets the toolbar title.
 */
package inv.feature.profile.impl.presentation.fragment

import app.accessibility3.SelectedStateDelegate
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.clicks2.ViewBindingDelegate
import app.composite.CompositeConfig
import dependency.DependencyProvider
import ui.state.ErrorStateViews
import inv.feature.profile.impl.composite.model.screen.ProfileAccountDetailsScreenData
import app.ui.binding6.ProfileAccountDetailsFragmentBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.cell.CheckableShimmersCell
import inv.feature.profile.impl.presentation.navigation.ProfileAccountDetailsCompositeScreen
import inv.feature.profile.impl.presentation.viewmodel.AccountDetailsCompositeViewModel
import inv.library.composite.ui.CompositeFragment
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.scroll.enableScrollCallbacks as addCellsScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import composite.CompositeScreen
import app.scroll3.CompletelyVisibleRangeTracker
import profileui.ToolbarClickListener
import toolbars.findTitleView
import screenresult.ScreenResultData

class ProfileAccountDetailsCompositeFragment : CompositeFragment(R.layout.profile_account_details_fragment), DependencyProvider {

    override val config = CompositeConfig(true)

    private val bindingDelegate = ViewBindingDelegate(ProfileAccountDetailsFragmentBinding::bind)

    // Screen arguments are stored in the fragment arguments under the "convey_screen" key
    private val screen: ProfileAccountDetailsCompositeScreen by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if the fragment has no arguments, and requireNotNull throws if
        // the key is missing; the NONE mode skips locking, so this is read only from the main
        // thread.
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", ProfileAccountDetailsCompositeScreen::class.java)
        )
    }

    /**
     * Koin builds the view model on first access with these three parameters in this order, which
     * in turn forces the screen arguments to be read.
     */
    private val viewModel: AccountDetailsCompositeViewModel by viewModel {
        parametersOf(screen.agreementNumber, screen.details, screen.agreementType)
    }

    /**
     * The recycler stays hidden until onMessage runs after a successful reload triggered by the
     * retry.
     */
    override fun onLoadError(e: Throwable) {
        requireBinding().compositeRecycler.isGone = true

        val onReloadClick: () -> Unit = { viewModel.loadData() }
        // Only ConnectionUnavailableException gets the no-internet view; every other throwable
        // falls through to the not-found view.
        if (e is ConnectionUnavailableException) {
            ErrorStateViews.showNoInternetError(requireBinding().errorView, onReloadClick)
        } else {
            ErrorStateViews.showNotFoundError(requireBinding().errorView, onReloadClick)
        }
    }

    /**
     * Reverses onLoadError; if the data is not ProfileAccountDetailsScreenData, the cast yields
     * null and the toolbar title is cleared.
     */
    override fun onMessage(result: CompositeScreen) {
        requireBinding().compositeRecycler.isVisible = true
        requireBinding().errorView.isGone = true
        requireBinding().toolbar.title = (result.data as? ProfileAccountDetailsScreenData)?.toolbarTitle
    }

    /**
     * The binding is fetched through the delegate on each call, so it is only usable while the
     * fragment's view exists.
     */
    private fun requireBinding() = bindingDelegate.getBinding(this)
    /**
     * Builds a new single-element list on each read.
     */
    override val dependencies: List<ProfileFeatureImpl> get() = listOf(ProfileFeatureImpl.INSTANCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the loading section already holds the shimmer when the recycler is
        // set up in onViewCreated.
        primaryCells.replaceItems(listOf(CheckableShimmersCell()))
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is normally the first access to viewModel, so the view model is created here.
        collectUiState(viewModel.state)

        // The listener is tied to viewLifecycleOwner, so it lives only as long as the current
        // view.
        requireBinding().compositeRecycler.addCellsScrollListener(viewLifecycleOwner, CompletelyVisibleRangeTracker())

        with(requireBinding().toolbar) {
            // The accessibility delegate is set only when the toolbar's title view is found.
            findTitleView()?.let { ViewCompat.setAccessibilityDelegate(it, SelectedStateDelegate()) }
            setNavigationOnClickListener(ToolbarClickListener(this, 0))
        }
    }
}
