/*
 * Shows one profile account's composite content in a recycler and swaps to a zero-content view
 * when loading fails or a screen carries an error. The account item is read from the fragment
 * arguments and passed to the view model as a Koin parameter, and the view model's state is
 * collected once the view exists. Load failures arrive in onLoadError and screens in onMessage,
 * which also sends the screen's action button to a parent listener. Every retry button calls
 * loadCompositeData on the same view model.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import app.composite.CompositeConfig
import compositescreen.CompositeScreen
import dependencies.DependencyProvider
import profileui.DialogResultListener
import inv.design.illustrations.ILLUSTRATIONS_MAP as illustrationsMap
import inv.feature.profile.impl.composite.model.screen.ProfileAgreementScreenData
import inv.feature.profile.impl.composite.model.screen.ProfileErrorScreenData
import inv.feature.profile.impl.databinding.ProfileAccountItemContentFragmentBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.feature.profile.impl.presentation.cell.AccountsContentShimmerCell
import inv.feature.profile.impl.presentation.viewmodel.AccountsItemCompositeContentViewModel
import inv.library.composite.ui.CompositeFragment
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.scroll.enableScrollCallbacks as bindScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import app.scroll3.CompletelyVisibleRangeTracker
import app.clicks2.ViewBindingDelegate

internal class ProfileAccountContentFragment :
    CompositeFragment(R.layout.profile_account_item_content_fragment),
    DependencyProvider {

    /**
     * Throws if the fragment has no arguments or if the item under the key is missing. Thread
     * checks are skipped because the item is read only from fragment callbacks.
     */
    private val accountItem: ProfileAccountItem by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireArguments().getParcelable<ProfileAccountItem>(ARG_PROFILE_ACCOUNT_ITEM_STATIC_DATA))
    }

    /**
     * Created on first access, so this is also when the account argument is first read.
     */
    private val viewModel: AccountsItemCompositeContentViewModel by viewModel<AccountsItemCompositeContentViewModel> {
        parametersOf(accountItem)
    }

    private val binding: ProfileAccountItemContentFragmentBinding by ViewBindingDelegate(
        ProfileAccountItemContentFragmentBinding::bind
    )

    override val config = CompositeConfig(
        true,
    )

    override val dependencies: List<ProfileFeatureImpl> get() = listOf(ProfileFeatureImpl.INSTANCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single shimmer cell replaces the list contents so a loading placeholder shows before
        // the first state arrives.
        primaryCells.replaceItems(listOf(AccountsContentShimmerCell()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts after super.onViewCreated, so the binding and recycler already exist
        // when state arrives.
        collectUiState(viewModel.state)
        // Scroll callbacks are tied to the view lifecycle, so they stop when the view is destroyed
        // rather than when the fragment is.
        binding.compositeRecycler.bindScrollListener(
            viewLifecycleOwner,
            CompletelyVisibleRangeTracker()
        )
    }

    /**
     * A ConnectionUnavailableException gets the no-internet texts, and any other throwable gets
     * the generic account error. Both hide the list.
     */
    override fun onLoadError(e: Throwable): Unit = with(binding) {
        compositeRecycler.visibility = View.GONE

        val onButtonClick = { viewModel.loadCompositeData() }

        when (e) {
            is ConnectionUnavailableException -> {
                zeroContentView.visibility = View.VISIBLE
                zeroContentView.setIllustrationImage(R.drawable.ds_ill_256_no_wifi)
                zeroContentView.setTitleText(zeroContentView.resources.getString(R.string.core_no_internet_title))
                zeroContentView.setSubtitleText(zeroContentView.resources.getString(R.string.core_no_internet_desc))
                zeroContentView.setButtonText(zeroContentView.resources.getString(R.string.update))
                zeroContentView.setButtonClickListener {
                    onButtonClick()
                }
            }

            else -> {
                zeroContentView.visibility = View.VISIBLE
                zeroContentView.setIllustrationImage(R.drawable.ds_ill_256_not_found)
                zeroContentView.setTitleText(zeroContentView.resources.getString(R.string.profile_account_common_error_title_text))
                zeroContentView.setSubtitleText(zeroContentView.resources.getString(R.string.profile_account_common_error_subtitle_text))
                zeroContentView.setButtonText(zeroContentView.resources.getString(R.string.profile_account_common_error_button_text))
                zeroContentView.setButtonClickListener {
                    onButtonClick()
                }
            }
        }
    }

    /**
     * The list is shown and the zero view hidden first, so a screen that arrives after an error
     * brings the content back.
     */
    override fun onMessage(screen: CompositeScreen): Unit = with(binding) {
        compositeRecycler.visibility = View.VISIBLE
        zeroContentView.visibility = View.GONE

        // A parent that is not a DialogResultListener is skipped. requireParentFragment throws if
        // this fragment has no parent fragment.
        val resultCaller = requireParentFragment() as? DialogResultListener

        val actionButton = when (val data = screen.data) {
            is ProfileAgreementScreenData -> data.actionButton
            is ProfileErrorScreenData -> data.actionButton
            else -> null
        }

        // Hands the screen's action button to the parent fragment when it listens for it
        resultCaller?.apply {
            // Screens that are neither agreement nor error data still notify the parent, with
            // empty text and style and a null link.
            notifyResult(
                actionButton?.buttonText.orEmpty(),
                actionButton?.buttonStyle.orEmpty(),
                actionButton?.link
            )
        }

        // Only agreement data carries a displayed error. When it is non-null, it hides the list
        // that was just made visible.
        when (val data = screen.data) {
            is ProfileAgreementScreenData -> data.displayedError
            else -> null
        }?.let { uiError ->
            compositeRecycler.visibility = View.GONE

            val onRetry = { viewModel.loadCompositeData() }

            zeroContentView.visibility = View.VISIBLE
            // An illustration key missing from the map falls back to the not-found drawable.
            zeroContentView.setIllustrationImage(illustrationsMap.getOrDefault(uiError.illustration, R.drawable.ds_ill_256_not_found))
            zeroContentView.setTitleText(uiError.title)
            zeroContentView.setSubtitleText(uiError.subtitle)
            zeroContentView.setButtonText(uiError.buttonText)
            zeroContentView.setButtonClickListener {
                onRetry()
            }
        }
    }

    companion object {
        /**
         * The code that creates this fragment must put the account item in its arguments under
         * this key.
         */
        private const val ARG_PROFILE_ACCOUNT_ITEM_STATIC_DATA = "arg_profile_account_item_static_data"
    }
}
