/*
 * Shows the list of course previews for a CoursesScreen. The view model is created with the
 * screen's origin and exposes a state flow, which is collected while the view exists. Loading
 * shows shimmer placeholders, success maps previews to topic and banner cells, and failure shows
 * an error view with retry and back actions. Cell events go through an adapter decorator to
 * handleCellClick, which opens a topic screen or reports a banner click and opens its link.
 */
package inv.feature.tutorials.impl.presentation.fragment.course

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.di.module.DiModule
import app.dependency.DependencyProvider
import app.clicks2.ViewBindingDelegate
import inv.feature.tutorials.impl.databinding.FmtCourseListBinding
import errorview.showError
import app.result2.LoadResult
import inv.convey.screen.screenData
import inv.coreui.extensions.openUrlSafely
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.api.presentation.navigation.CoursesScreen
import inv.feature.tutorials.api.presentation.navigation.TopicScreen
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.impl.presentation.fragment.textbook.cell.TextbookTopicPreviewCell
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import unnamed.goBack
import unnamed.navigateForward
import unnamed.findConveyRouterInParents as navigator
import textbookmodel.CoursePreview
import java.util.ArrayList

internal class CourseListFragment : BaseScopeFragment(R.layout.fmt_course_list), DependencyProvider {

  override val dependencies: List<DiModule> = listOf(TutorialsFeatureImpl.instance)

  private val screenData: CoursesScreen by screenData()

  /**
   * screenData.from is passed to the view model as a constructor parameter, so the screen
   * arguments are read the first time viewModel is used.
   */
  private val viewModel: CourseListViewModel by viewModel { parametersOf(screenData.from) }

  private val binding by ViewBindingDelegate(FmtCourseListBinding::bind)

  /**
   * Ten placeholder cells are created once per fragment and reused for every Loading state.
   */
  private val shimmerCells = ArrayList<ShimmerCourseItemCell>(10).apply {
    repeat(10) {
      add(ShimmerCourseItemCell())
    }
  }

  private val adapter = CellAdapter().apply {
    // Every cell event, whatever its name, is forwarded to handleCellClick, which does the
    // filtering.
    addDecorator(object : CellActionListener { override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) = handleCellClick(item, event) })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.courseList.adapter = adapter
    binding.toolbarCourses.setNavigationOnClickListener { navigator().goBack() }

    viewLifecycleOwner.lifecycleScope.launch {
      // The collector runs in the view lifecycle scope, so it stops with the view. It is launched
      // before loadCourses is called below.
      viewModel.state.collect { screenState ->
        if (screenState.value is LoadResult.Loading) {
          with(binding) {
            shimmerTitle.isVisible = true
            errorView.root.isVisible = false
            // The title is cleared so an earlier header does not stay above the placeholders.
            toolbarCourses.title = ""
          }
          adapter.replaceSections(shimmerCells)
        }

        screenState.onSuccess { data ->
          binding.toolbarCourses.title = data.screenHeader

          // mapNotNull drops previews that are neither TopicPreview nor Banner. For example, a
          // topic, a banner and one other item give two cells.
          adapter.replaceSections(
            data.coursePreviews.mapNotNull { item ->
              when (item) {
                is CoursePreview.TopicPreview -> TextbookTopicPreviewCell(item)
                is CoursePreview.Banner -> {
                  // Only the banner id goes to the view model, and the callback's second argument
                  // is ignored.
                  BannerCell(item) { bannerId, _ -> viewModel.handleCloseBanner(bannerId) }
                }

                else -> null
              }
            }
          )
          binding.shimmerTitle.isVisible = false
          binding.errorView.root.isVisible = false
          // This is logged on every success emission, not only the first one.
          viewModel.screenTracker.logCoursesShown(viewModel.screenName)
        }.onFailure { throwable ->
          binding.shimmerTitle.isVisible = false
          binding.errorView.showError(
            throwable = throwable,
            onRetry = { viewModel.loadCourses() },
            onBack = { navigator().goBack() },
          )
          viewModel.screenTracker.logCoursesErrorShown(viewModel.screenName, throwable)
        }
      }
    }
    viewModel.loadCourses()
  }

  private fun handleCellClick(bindableItem: BindableItem<*>, action: String) {
    // Only CLICK events are handled, and all other event names are ignored.
    if (action == "CLICK") {
      when (bindableItem) {
        is TextbookTopicPreviewCell -> {
          navigator().navigateForward(
            screen = TopicScreen(
              topicId = bindableItem.item.id.toInt(),
              from = "Courses",
            )
          )
        }

        is BannerCell -> {
          val bannerId = bindableItem.model.id
          // A banner with a null id still opens its link, but the click is not reported to the
          // view model.
          if (bannerId != null) {
            viewModel.handleBannerClick(bannerId)
          }
          openUrlSafely(bindableItem.model.actionLink)
        }
      }
    }
  }
}
