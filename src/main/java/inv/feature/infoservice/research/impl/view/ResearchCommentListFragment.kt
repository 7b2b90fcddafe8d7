/*
 * Shows a paged list of research comments with a white-tinted search field, a shimmer placeholder
 * and an error view. The view model's comments flow feeds a paging adapter, and the adapter's
 * refresh load state decides which of shimmer, error view or list is shown and when analytics
 * events fire. Tapping a comment logs an analytics event and pushes a comment screen through a
 * router found among the parent fragments. The error view's refresh button asks the adapter to
 * retry the failed load.
 */
package inv.feature.infoservice.research.impl.view

import analytics.ResearchCommentAnalytics
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.recycler.OnItemClickListener
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import androidx.paging.LoadState
import inv.coreui.extensions.notifyState
import inv.feature.infoservice.research.impl.databinding.FmtResearchCommentListBinding
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentListViewModel
import inv.feature.infoservice.research.impl.view.adapter.ResearchCommentsPagerAdapter
import inv.util.result.InvestorResultException
import kotlinx.coroutines.flow.collectLatest
import ui.loadingitem.LoadingNextAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import research.presentation.ResearchScreenFactory
import app.clicks2.ViewBindingDelegate
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class ResearchCommentListFragment : BaseSirScopeFragment(R.layout.fmt_research_comment_list) {


    private val binding by ViewBindingDelegate(FmtResearchCommentListBinding::bind)

    internal val viewModel: ResearchCommentListViewModel by viewModel()

    // Resolved from this fragment's own Koin scope
    private val analytics: ResearchCommentAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ResearchCommentAnalytics>()
    }
    private val researchScreenResolver: ResearchScreenFactory by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use, with false passed as its single creation parameter.
        scope.get<ResearchScreenFactory> { parametersOf(false) }
    }

    /**
     * A fragment field, not tied to the view, so it keeps its value if the view is recreated
     * within the same fragment instance and the show event is not sent again.
     */
    private var analyticsSent = false

    private fun onCommentClick(item: ResearchCommentViewState) {
        // A comment without a selection is reported with an empty selection id.
        analytics.onAllCommentsCommentClick(item.type, item.publicationId, item.selection?.id.orEmpty())
        findConveyRouterInParents().navigateForward(researchScreenResolver.commentScreen(item, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The background cast below assumes the search view uses a GradientDrawable and throws
        // otherwise.
        binding.apply {

            toolbar.apply {
                setNavigationIconTint(ContextCompat.getColor(requireContext(), R.color.ds_color_white))
                setNavigationOnClickListener { findNavController().popBackStack() }
            }

            (searchView.background as GradientDrawable)
                .setColor(ContextCompat.getColor(requireContext(), R.color.ds_color_white_alpha8))

            // The inner text and icon views are looked up by id, so styling is skipped silently if
            // either is absent.
            searchView.findViewById<TextView>(R.id.search_src_text)?.apply {
                setHintTextColor(ContextCompat.getColor(requireContext(), R.color.ds_color_white_alpha47))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.ds_color_white))
            }

            searchView.findViewById<ImageView>(R.id.search_button)
                ?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ds_color_white_alpha47
                )
            )
        }

        val adapter = ResearchCommentsPagerAdapter()
        // The listener hands over an untyped item, so this cast throws if the adapter ever
        // delivers another type.
        adapter.itemClickListener = OnItemClickListener { _, item -> onCommentClick(item as ResearchCommentViewState) }
        // Shimmer and the full error view are shown only while the list is empty. A refresh over
        // existing items leaves the list visible, and an error with items only raises a
        // notification.
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.Loading -> {
                    if (adapter.itemCount == 0) {
                        binding.shimmer.isVisible = true
                        binding.error.isVisible = false
                    }
                }
                is LoadState.Error -> {
                    if (adapter.itemCount == 0) {
                        analytics.onAllCommentsError()
                        binding.shimmer.isVisible = false
                        binding.error.isVisible = true

                        (loadState.refresh as? LoadState.Error)?.error?.let {
                            // Only InvestorResultException errors produce a notification, passing
                            // their code. The empty click handler here differs from the null one
                            // used when items are present.
                            if (it is InvestorResultException) notifyState(
                                resultType = it.code,
                                errorClick = {})
                        }
                    } else {
                        (loadState.refresh as? LoadState.Error)?.error?.let {
                            if (it is InvestorResultException) notifyState(it.code, null)
                        }
                    }
                }
                is LoadState.NotLoading -> {
                    // The first NotLoading refresh state sends the show event once, then the flag
                    // blocks repeats.
                    if (!analyticsSent) {
                        analytics.onAllCommentsShow()
                        analyticsSent = true
                    }
                    binding.shimmer.isVisible = false
                    binding.error.isVisible = false
                }
            }
        }

        // The footer adapter receives the append load states and shows paging progress below the
        // items.
        binding.recycler.adapter = adapter.withLoadStateFooter(LoadingNextAdapter())

        binding.error.setOnRefreshClickListener {
            adapter.retry()
        }

        val comments = viewModel.comments
        // Collection runs only while the view lifecycle is at least started. collectLatest cancels
        // a pending submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            comments.collectLatest {
                adapter.submitData(it)
            }
        }
    }

}
