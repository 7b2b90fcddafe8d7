/*
 * Shows a list screen that starts a load through the view model when its view is created and then
 * renders each state the view model emits. A collapsing header switches the status bar icon style
 * as its scrim appears and disappears. Loading shows two placeholder items, and success hands the
 * items to the adapter. Failure hides the list and fills an error panel chosen by exception type;
 * its button either leaves the screen or starts the load again. Adapter callbacks open lessons
 * whose ids come from gateway options, with fixed fallbacks.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import draririo.DrariRioItemClickListener
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.ScrimState
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboListFragmentLayoutBinding
import inv.feature.dcm.initial.info.impl.domain.util.IboEmptyResultException
import inv.feature.dcm.initial.info.impl.domain.util.IboException
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.adapters.DrariRioAdapter
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.viewmodels.DrariRioViewModel
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import inv.netcore.domain.ConnectionUnavailableException
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.launch
import di.meltenor.modules.MelteNorModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import screen.DependencyProvider
import app.feature.FormatSettings
import app.feature.singletons.EmptyFeatureTwo
import ui.ViewModelScopes
import unnamed.goBack
import unnamed.navigateForward as navigateCustom
import unnamed.findConveyRouterInParents as requireFragmentRouter
import unnamed.findConveyRouter as requireRouter
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

@Suppress("TooManyFunctions")
class DrariRioFragment(
    @LayoutRes layoutRes: Int = R.layout.legacy_ibo_list_fragment_layout
) : BaseScopeFragment(layoutRes),
    DependencyProvider,
    FormatSettings {

    /**
     * Built from the layout's generated bind function; every view access in onViewCreated and in
     * the state collector goes through it.
     */
    private val binding by ViewBindingDelegate(LegacyIboListFragmentLayoutBinding::bind)

    /**
     * Resolved through Koin's viewModel delegate, so it is created lazily on first use and tied to
     * this fragment.
     */
    private val viewModel: DrariRioViewModel by viewModel()

    /**
     * Assigned in onViewCreated before the state collector is launched, so the adapter?. calls in
     * the collector find it set.
     */
    private var adapter: DrariRioAdapter? = null

    /**
     * Provides MelteNorModule as the dependency set this screen's scope needs.
     */
    override val dependencies: List<MelteNorModule> = listOf(MelteNorModule)

    /**
     * Number formatting for this screen: grouping is on and currency is off. The three null
     * returns give no value for trimming zeros, decimal digits or maximum digits.
     */
    override fun isGroupingUsed(): Boolean = true

    override fun getShowCurrency(): Boolean? = false

    override fun getTrimZeros(): Boolean? = null

    override fun getDecimalDigits(): Int? = null

    override fun getMaxDigits(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a view rebuilt after returning from the back stack loads
        // again.
        viewModel.loadBondsInfo()

        binding.header.apply {
            toolbarTitleText = getString(R.string.legacy_ibo_list_header_title)
            toolbarSubtitleText = getString(R.string.legacy_ibo_list_header_subtitle)
            collapsingTitleText = getString(R.string.legacy_ibo_list_header_title)
            collapsingSubtitleText = getString(R.string.legacy_ibo_list_header_subtitle)

            setNavigationClickListener { requireRouter().goBack() }

            // Read once when the view is created, so a theme change is only picked up when the
            // view is rebuilt.
            val isThemeLight = !ViewModelScopes.isDarkTheme(requireContext())

            // Bound to the activity's window, so the icon setting below changes the status bar for
            // the whole window, not just this fragment.
            val statusBarController = WindowInsetsControllerCompat(requireActivity().window, requireView())

            // With the scrim on, the icons are always set to the non-light style. With it off,
            // they follow the theme: on a light theme isThemeLight is true and light-status-bar
            // icons come back. Any other state leaves them as they are.
            setScrimListener { scrimState ->
                when (scrimState) {
                    ScrimState.SCRIM_OFF -> {
                        statusBarController.isAppearanceLightStatusBars = isThemeLight
                    }
                    ScrimState.SCRIM_ON -> {
                        statusBarController.isAppearanceLightStatusBars = false
                    }
                    else -> Unit
                }
            }
        }

        val drariRioAdapter = buildAdapter()
        adapter = drariRioAdapter
        binding.recyclerview.setDetachableAdapter(drariRioAdapter)

        // Launched in the view lifecycle's scope, so collection is cancelled when the view is
        // destroyed. It keeps running while the fragment is only stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { result ->
                val value = result.value
                // The three checks are separate ifs, not else-if branches; each one inspects the
                // same emitted result on its own.
                if (value is LoadResult.Loading) {
                    binding.recyclerview.isVisible = true
                    binding.errorContainer.isVisible = false
                    // Two placeholder items while the list is loading
                    adapter?.submitList(
                        buildList {
                            add(EmptyFeatureTwo)
                            add(EmptyFeatureTwo)
                        }
                    )
                }

                // On success the value itself is treated as the item list and passed to the
                // adapter unchanged.
                if (result.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val items = value as List<Nothing>
                    binding.recyclerview.isVisible = true
                    binding.errorContainer.isVisible = false
                    adapter?.submitList(items)
                }

                // Hides the list and shows the error container. The when tests exception types top
                // to bottom, so an exception matching more than one type gets the first branch.
                if (value is LoadResult.Failure) {
                    binding.recyclerview.isVisible = false
                    binding.errorContainer.isVisible = true
                    when (val exception = value.throwable) {
                        is IboException -> {
                            // Uses the exception's own errorTitle and errorMessage when they are
                            // present, falling back to the generic loading-failed strings when
                            // either is null.
                            binding.errorView.apply {
                                isVisible = true
                                setButtonVisibility(View.VISIBLE)
                                setIllustrationImage(R.drawable.ds_ill_256_not_found)
                                setButtonText(R.string.legacy_ibo_error_go_to_market_button_text)
                                setButtonClickListener {
                                    // Leaves through the router found among parent fragments,
                                    // while the toolbar's back arrow uses requireRouter instead.
                                    requireFragmentRouter().goBack()
                                }
                                setTitleText(
                                    exception.errorTitle ?: getString(
                                        R.string.legacy_ibo_error_list_loading_failed_title
                                    )
                                )
                                setSubtitleText(
                                    exception.errorMessage ?: getString(
                                        R.string.legacy_ibo_error_loading_failed_description
                                    )
                                )
                            }
                        }
                        is IboEmptyResultException -> {
                            // An empty result gets fixed empty-list texts and the same
                            // leave-the-screen button.
                            binding.errorView.apply {
                                isVisible = true
                                setButtonVisibility(View.VISIBLE)
                                setIllustrationImage(R.drawable.ds_ill_256_not_found)
                                setButtonText(R.string.legacy_ibo_error_go_to_market_button_text)
                                setButtonClickListener {
                                    requireFragmentRouter().goBack()
                                }
                                setTitleText(R.string.legacy_ibo_error_empty_list_title)
                                setSubtitleText(R.string.legacy_ibo_error_empty_list_description)
                            }
                        }
                        is ConnectionUnavailableException -> {
                            // No network shows the no-wifi illustration and a retry button.
                            // Retrying calls loadBondsInfo again, and the new states arrive
                            // through this same collector.
                            binding.errorView.apply {
                                isVisible = true
                                setButtonVisibility(View.VISIBLE)
                                setIllustrationImage(R.drawable.ds_ill_256_no_wifi)
                                setButtonText(R.string.legacy_ibo_error_retry_button_text)
                                setButtonClickListener {
                                    viewModel.loadBondsInfo()
                                }
                                setTitleText(R.string.legacy_ibo_error_no_network_title)
                                setSubtitleText(R.string.legacy_ibo_error_no_network_description)
                            }
                        }
                        else -> {
                            // Any other failure also offers retry, with the generic loading-failed
                            // texts and illustration.
                            binding.errorView.apply {
                                isVisible = true
                                setButtonVisibility(View.VISIBLE)
                                setIllustrationImage(R.drawable.ds_ill_256_not_found)
                                setButtonText(R.string.legacy_ibo_error_retry_button_text)
                                setButtonClickListener {
                                    viewModel.loadBondsInfo()
                                }
                                setTitleText(R.string.legacy_ibo_error_list_loading_failed_title)
                                setSubtitleText(R.string.legacy_ibo_error_loading_failed_description)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each callback reads a lesson id from a gateway option by key and falls back to a fixed id
     * when getOption returns null. For example, if "whatIsIboLesson" has no value, the info click
     * opens "iboAbout".
     */
    private fun buildAdapter(): DrariRioAdapter = DrariRioAdapter(
        onInfoClick = {
            val lessonId = viewModel.delegate.gateway.getOption("whatIsIboLesson")
            openLesson(lessonId ?: "iboAbout")
        },
        onPrimaryButtonClick = {
            val lessonId = viewModel.delegate.gateway.getOption("benefitsForInvestorsLesson")
            openLesson(lessonId ?: "iboAdvantages")
        },
        onSecondaryButtonClick = {
            val lessonId = viewModel.delegate.gateway.getOption("allocationWaysLesson")
            openLesson(lessonId ?: "iboPlacementMethods")
        }
    ).apply {
        // Item clicks go to a listener built around this fragment, separate from the three lesson
        // callbacks above.
        onItemClickListener = DrariRioItemClickListener(this@DrariRioFragment)
    }

    /**
     * Every lesson opened from here is tagged with the same source, "DrariRio".
     */
    private fun openLesson(lessonId: String) {
        // Navigates forward with the parent-found router; the lesson id becomes the screen's tag.
        requireFragmentRouter().navigateCustom(
            LessonScreen(
                tag = lessonId,
                from = "DrariRio"
            )
        )
    }


    companion object {
        /** The delegated properties: binding, viewModel, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(DrariRioFragment::binding, DrariRioFragment::viewModel)
    }
}
