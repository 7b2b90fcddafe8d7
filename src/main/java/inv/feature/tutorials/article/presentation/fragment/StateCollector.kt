/*
 * Turns each LoadResult emitted for the article into view changes on the owning ArticleFragment,
 * using its binding, adapter, view model and screen. Loading shows the shimmer and hides the rest.
 * Success hides the shimmer, fills the header and adapter cells, tracks the open and installs a
 * scroll listener. Failure hides the content and shows the error view with retry and back actions.
 * The three checks are separate ifs, so an emission goes through each one.
 */
package inv.feature.tutorials.article.presentation.fragment

import android.net.Uri
import androidx.core.view.isVisible
import app.article.model.ArticleVO
import coil.load
import spans.buildLinkSpannable
import errorview.showError as displayError
import inv.coreui.extensions.openUrlSafely
import inv.coreui.extensions.openUrlWithAlert as showOpenUrlAlert
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.core.presentation.cell.LessonContentImageCell
import inv.feature.tutorials.core.presentation.cell.LessonContentParagraphCell
import inv.feature.tutorials.core.presentation.cell.LessonContentSidebarCell
import inv.feature.tutorials.core.presentation.cell.LessonDisclaimerCell
import inv.feature.tutorials.core.presentation.cell.LessonProductButtonCell
import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO
import kotlinx.coroutines.flow.FlowCollector
import links.isDeeplink
import listeners.ScrollChangeListener
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.goBack

internal class StateCollector(
    private val fragment: ArticleFragment
) : FlowCollector<LoadResult<ArticleVO>> {

    override suspend fun emit(value: LoadResult<ArticleVO>) {
        // Loading and Failure are tested on this inner value. Success is tested on the wrapper's
        // isSuccess and then cast.
        val state = value.value
        with(fragment) {
            if (state is LoadResult.Loading) {
                with(binding) {
                    shimmerArticle.root.isVisible = true
                    articleBody.isVisible = false
                    appBarLayout.isVisible = false
                    error.root.isVisible = false
                }
            }
            if (value.isSuccess) {
                // The "as" cast throws ClassCastException if isSuccess holds for a value that is
                // not an ArticleVO.
                val article = state as ArticleVO
                with(binding) {
                    shimmerArticle.root.isVisible = false
                    error.root.isVisible = false
                    articleBody.isVisible = true
                    appBarLayout.isVisible = true

                    header.title.text = article.header
                    header.image.load(article.imageLink)
                }

                val cells = buildList {
                    // Each body item becomes one cell, in the body's order. In paragraphs and
                    // sidebars, deeplinks open directly and any other URL opens through an alert
                    // that shows the tutorial_left_alert_message text.
                    article.fullBody.forEach { content ->
                        val cell = when (content) {
                            is LessonPageContentCommonVO.ImageVO -> LessonContentImageCell(content)
                            is LessonPageContentCommonVO.ParagraphVO -> LessonContentParagraphCell(
                                buildLinkSpannable(requireContext(), content.text) { _, url ->
                                    if (Uri.parse(url).isDeeplink()) openUrlSafely(url)
                                    else showOpenUrlAlert(url, getString(R.string.tutorial_left_alert_message))
                                })

                            is LessonPageContentCommonVO.SidebarVO -> LessonContentSidebarCell(
                                buildLinkSpannable(requireContext(), content.text) { _, url ->
                                    if (Uri.parse(url).isDeeplink()) openUrlSafely(url)
                                    else showOpenUrlAlert(url, getString(R.string.tutorial_left_alert_message))
                                })
                        }
                        add(cell)
                    }
                    // disclaimerOn is nullable, and null counts as off. Even when it is true, no
                    // cell is added if disclaimer is null. After the body, the cells follow in
                    // this order: disclaimer, banner, button.
                    if (article.disclaimerOn == true) {
                        article.disclaimer?.let { add(LessonDisclaimerCell(it)) }
                    }
                    article.banner?.let {
                        // The close callback passes only the banner id on. The string argument is
                        // ignored.
                        add(BannerCell(it) { id: Int, _: String ->
                            viewModel.onBannerClose(id)
                        })
                    }

                    val actionButton = article.actionButton
                    if (actionButton != null) add(
                        LessonProductButtonCell(
                            actionButton.buttonName,
                            actionButton.link
                        )
                    )
                }

                adapter.updateSections(cells, true)

                // Fires on every success emission, not just the first one.
                with(viewModel) { tracker.trackArticleOpened(screen.articleId, screen.from) }

                with(binding.articleBody) {
                    // Replaces any earlier scroll-change listener, so repeated successes leave
                    // only one on the list.
                    setOnScrollChangeListener(ScrollChangeListener(fragment, this))
                }
            }
            if (state is LoadResult.Failure) {
                with(binding) {
                    shimmerArticle.root.isVisible = false
                    articleBody.isVisible = false
                    appBarLayout.isVisible = false
                }

                // Retry reloads the same article id through the view model. The second callback
                // finds the router among the parent fragments and navigates back.
                binding.error.displayError(state.throwable, { viewModel.loadArticle(screen.articleId) }, {
                    findConveyRouterInParents().goBack()
                })
            }
        }
    }
}
