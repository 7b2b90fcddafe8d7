/*
 * Shows one lesson page as a scrolling list of cells built from the LessonPagesVO passed in the
 * "lesson_page" argument. The view model is taken from the parent fragment, so every page shares
 * its lesson id, title, analytics and progress state. Button clicks and links inside paragraph or
 * sidebar text first log an analytics event, but only when both the lesson id and the title are
 * present, and then navigate. Once the cells are set, a ScrollProgressListener is attached to
 * track reading progress for the page's type.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.cells.BindableItem
import app.cells.ItemClickListener
import feature.DependencyProvider
import inv.coreui.extensions.openUrl
import inv.coreui.extensions.openUrlSafely
import inv.coreui.extensions.openUrlWithAlert as showOpenUrlAlert
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.core.presentation.cell.LessonContentImageCell
import inv.feature.tutorials.core.presentation.cell.LessonContentParagraphCell
import inv.feature.tutorials.core.presentation.cell.LessonContentSidebarCell
import inv.feature.tutorials.core.presentation.cell.LessonDisclaimerCell
import inv.feature.tutorials.core.presentation.cell.LessonProductButtonCell
import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO
import inv.feature.tutorials.impl.databinding.ItemLessonPageBinding
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.impl.presentation.fragment.lesson.cell.LessonNextButtonCell
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.LessonPagesVO
import inv.requkler.CellAdapter
import ru.melrano.investor.R
import spans.buildLinkSpannable
import links.isDeeplink as isAppLink
import app.clicks2.ViewBindingDelegate

class LessonsPageFragment : BaseScopeFragment(R.layout.item_lesson_page), DependencyProvider {
    override val dependencies = listOf(TutorialsFeatureImpl)
    private val binding: ItemLessonPageBinding by ViewBindingDelegate(ItemLessonPageBinding::bind)
    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * nested in one; all pages of a lesson then read and write the same view model instance.
     */
    val viewModel: LessonViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val adapter = CellAdapter().apply {
        // Only the two button cell types react to clicks; taps on any other cell fall through the
        // when and do nothing.
        this.clickListener = ItemClickListener { item, _, _ ->
            when (item) {
                is LessonNextButtonCell -> {
                    viewModel.apply {
                        // Analytics is skipped when either the lesson id or the title is null, but
                        // the link below still opens.
                        lessonId?.let { id ->
                            getLessonTitle()?.let { title ->
                                analytics.logLessonNavigationClick(id, title)
                            }
                        }
                    }
                    openUrlSafely(item.link)
                }

                is LessonProductButtonCell -> {
                    viewModel.apply {
                        lessonId?.let { id ->
                            getLessonTitle()?.let { title ->
                                analytics.logLessonMarketClick(id, title)
                            }
                        }
                    }
                    openUrlSafely(item.link)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageRecyclerView = binding.secondList
        pageRecyclerView.adapter = adapter

        // Without this argument nothing is built: the list stays empty and no scroll listener is
        // attached.
        arguments?.getParcelable<LessonPagesVO>("lesson_page")?.let { page ->
            val cells = mutableListOf<BindableItem<*>>()
            // A null contentList adds no content cells, yet the disclaimer and buttons below are
            // still appended.
            page.contentList?.forEach { item ->
                cells += when (item) {
                    is LessonPageContentCommonVO.SidebarVO -> LessonContentSidebarCell(buildLinkSpannable(requireContext(), item.text) { text, url ->
                        viewModel.apply {
                            lessonId?.let { id ->
                                getLessonTitle()?.let { title ->
                                    analytics.logLessonTermClick(id, text, title)
                                }
                            }
                        }
                        // Links the app can handle itself open directly; any other URL first shows
                        // an alert with the tutorial leave message.
                        if (Uri.parse(url).isAppLink()) {
                            openUrl(url)
                        } else {
                            showOpenUrlAlert(url, getString(R.string.tutorial_left_alert_message))
                        }
                    })

                    is LessonPageContentCommonVO.ParagraphVO -> LessonContentParagraphCell(buildLinkSpannable(requireContext(), item.text) { text, url ->
                        viewModel.apply {
                            lessonId?.let { id ->
                                getLessonTitle()?.let { title ->
                                    analytics.logLessonTermClick(id, text, title)
                                }
                            }
                        }
                        // Same routing as for sidebar text: app links open at once, other URLs go
                        // through the alert.
                        if (Uri.parse(url).isAppLink()) {
                            openUrl(url)
                        } else {
                            showOpenUrlAlert(url, getString(R.string.tutorial_left_alert_message))
                        }
                    })

                    is LessonPageContentCommonVO.ImageVO -> LessonContentImageCell(item)
                }
            }

            // When the flag is on but the disclaimer text is null, the cell is still added with an
            // empty string.
            if (page.isDisclaimerOn) cells += LessonDisclaimerCell(page.disclaimer.orEmpty())
            // Cells end in a fixed order: content first, then disclaimer, product button and next
            // button.
            page.buttonProduct?.let {
                cells += LessonProductButtonCell(it.buttonName, it.link)
            }
            page.buttonNext?.let {
                cells += LessonNextButtonCell(it.buttonName, it.link)
            }

            adapter.replaceSections(cells)
            // Attached only after the cells are in place, and given this fragment so the listener
            // can reach the shared view model.
            pageRecyclerView.setOnScrollChangeListener(ScrollProgressListener(this, page.type, pageRecyclerView))

        }
    }

    companion object
}
