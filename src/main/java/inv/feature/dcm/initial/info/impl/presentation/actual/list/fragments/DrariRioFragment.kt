/*
 * Shows a list screen that asks its view model to load bond info and then draws loading
 * placeholders, the loaded items or an error view from the view model's state flow. It also opens
 * lesson articles from three adapter actions. onViewCreated first starts the load, then sets up
 * the collapsing header and status bar look, then builds the adapter, and last collects state in
 * the view lifecycle scope. The adapter is kept in a field so the collector can submit lists to
 * it. On failure, the exception type picks the illustration, texts and button action: an empty
 * result goes back, and any other failure retries the load.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.list.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ui.ViewModelScopes
import app.feature.DependencyProvider
import app.feature.FormatSettings
import app.items.IboLoadingItem
import app.result2.LoadResult
import app.clicks2.ViewBindingDelegate
import app.viewbinding.doOnListChanged
import di.meltenor.modules.MelteNorModule
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.ScrimState
import inv.feature.dcm.initial.info.impl.databinding.IboListFragmentLayoutBinding
import inv.feature.dcm.initial.info.impl.domain.util.IboEmptyResultException
import inv.feature.dcm.initial.info.impl.presentation.actual.list.adapters.DrariRioAdapter
import inv.feature.dcm.initial.info.impl.presentation.actual.list.viewmodels.DrariRioViewModel
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import inv.netcore.domain.ConnectionUnavailableException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward

internal class DrariRioFragment(layoutRes: Int = R.layout.ibo_list_fragment_layout) :
    BaseScopeFragment(layoutRes),
    DependencyProvider,
    FormatSettings {

    /**
     * The module list exposed through DependencyProvider holds the single MelteNorModule.
     */
    override val dependencies: List<MelteNorModule> = listOf(
        MelteNorModule
    )

    private val binding by ViewBindingDelegate(IboListFragmentLayoutBinding::bind)

    /**
     * Only currency display and grouping are fixed here, off and on. Trim zeros, decimal digits
     * and max digits return null rather than a value.
     */
    override fun getTrimZeros(): Boolean? = null
    override fun getShowCurrency(): Boolean? = false
    override fun getDecimalDigits(): Int? = null
    override fun getMaxDigits(): Int? = null
    override fun isGroupingUsed(): Boolean =
        true

    private val viewModel: DrariRioViewModel by viewModel()

    /**
     * Assigned in the also block in onViewCreated before collection is launched, so the
     * collector's submitList calls reach the current adapter.
     */
    private var adapter: DrariRioAdapter? = null

    @Suppress("DuplicatedCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so a recreated view starts a fresh load.
        viewModel.loadBondsInfo()

        binding.header.apply {
            toolbarTitleText = getString(R.string.ibo_list_header_title)
            toolbarSubtitleText = getString(R.string.ibo_list_header_subtitle)
            collapsingTitleText = getString(R.string.ibo_list_header_title)
            collapsingSubtitleText = getString(R.string.ibo_list_header_subtitle)

            setNavigationClickListener {
                findConveyRouter().goBack()
            }

            // With the scrim off, phones get isAppearanceLightStatusBars true (dark icons) and
            // tablets get false. With the scrim on it is false on both.
            val isLightStatusBar = !ViewModelScopes.isTablet(requireContext())
            val statusBarController = WindowInsetsControllerCompat(requireActivity().window, requireView())
            setScrimListener {
                when (it) {
                    ScrimState.SCRIM_OFF -> {
                        statusBarController.isAppearanceLightStatusBars = isLightStatusBar
                    }

                    ScrimState.SCRIM_ON -> {
                        statusBarController.isAppearanceLightStatusBars = false
                    }
                }
            }
        }

        val recyclerview = binding.recyclerview

        val adapter = DrariRioAdapter(
            onFirstAction = {
                val lessonId: String = viewModel.resources.gateway.getOption("whatIsIboLesson")
                    ?: "iboAbout"
                openLesson(lessonArticleId = lessonId)
            },
            onSecondAction = {
                val lessonId: String =
                    viewModel.resources.gateway.getOption("benefitsForInvestorsLesson")
                        ?: "iboAdvantages"
                openLesson(lessonArticleId = lessonId)
            },
            onThirdAction = {
                val lessonId: String =
                    viewModel.resources.gateway.getOption("allocationWaysLesson")
                        ?: "iboPlacementMethods"
                openLesson(lessonArticleId = lessonId)
            }
        ).also {
            this.adapter = it
            // Any list change, including the swap from the two placeholders to the loaded items,
            // resets the scroll to the top.
            it.doOnListChanged {
                binding.recyclerview.scrollToPosition(0)
            }
        }

        recyclerview.setDetachableAdapter(adapter)

        // Runs in the view lifecycle scope, so collection is cancelled with the view and starts
        // again in the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val value: Any? = state.value
                // The three checks are separate ifs, not an else chain. Loading and Failure are
                // tested on state.value, while success is read from state.isSuccess.
                if (value is LoadResult.Loading) {
                    binding.recyclerview.isVisible = true
                    binding.errorContainer.isVisible = false
                    // Two placeholder rows while the list is loading
                    this@DrariRioFragment.adapter?.submitList(
                        buildList {
                            add(IboLoadingItem)
                            add(IboLoadingItem)
                        }
                    )
                }
                if (state.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val items = value as List<Nothing>
                    binding.recyclerview.isVisible = true
                    binding.errorContainer.isVisible = false
                    this@DrariRioFragment.adapter?.submitList(items)
                }
                if (value is LoadResult.Failure) {
                    val error = value.throwable
                    binding.recyclerview.isVisible = false
                    // The list is hidden and the error container shown, the reverse of the loading
                    // and success branches.
                    binding.errorContainer.isVisible = true

                    binding.errorView.apply {
                        isVisible = true
                        setButtonVisibility(View.VISIBLE)
                        // ConnectionUnavailableException and every other exception both retry via
                        // loadBondsInfo and differ only in illustration and texts.
                        // IboEmptyResultException instead offers a way back.
                        when (error) {
                            is IboEmptyResultException -> {
                                setIllustrationImage(R.drawable.ds_ill_256_not_found)
                                setButtonText(R.string.ibo_error_go_to_market_button_text)
                                setButtonClickListener {
                                    // Goes back through the router found in the parents, while the
                                    // header's navigation click uses findConveyRouter.
                                    findConveyRouterInParents().goBack()
                                }
                                setTitleText(R.string.ibo_error_empty_list_title)
                                setSubtitleText(R.string.ibo_error_empty_list_description)
                            }

                            is ConnectionUnavailableException -> {
                                setIllustrationImage(R.drawable.ds_ill_256_no_wifi)
                                setButtonText(R.string.ibo_error_retry_button_text)
                                setButtonClickListener {
                                    viewModel.loadBondsInfo()
                                }
                                setTitleText(R.string.ibo_error_no_network_title)
                                setSubtitleText(R.string.ibo_error_no_network_description)
                            }

                            else -> {
                                setIllustrationImage(R.drawable.ds_ill_256_not_found)
                                setButtonText(R.string.ibo_error_retry_button_text)
                                setButtonClickListener {
                                    viewModel.loadBondsInfo()
                                }
                                setTitleText(R.string.ibo_error_list_loading_failed_title)
                                setSubtitleText(R.string.ibo_error_loading_failed_description)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes a LessonScreen tagged with the article id and the fixed origin "DrariRio", using the
     * router found in the parent chain.
     */
    private fun openLesson(lessonArticleId: String) = findConveyRouterInParents().navigateForward(
        LessonScreen(tag = lessonArticleId, from = "DrariRio")
    )
}
