/*
 * Loads the course list from the repository, converts its topic previews into a CoursesVO and
 * exposes the loading, success or failure outcome through a StateFlow. Banner clicks and closes
 * are forwarded to the repository as feedback events. Every call launches in viewModelScope, so
 * pending work is cancelled when the ViewModel is cleared.
 */
package inv.feature.tutorials.impl.presentation.fragment.course

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.education.analytics.EducationEvents
import flows.emitToFlow
import inv.feature.tutorials.feedback.api.domain.model.FeedbackType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import mapper.CourseMapper
import app.courses2.CoursesVO
import repository.LessonRepository
import app.result2.LoadResult
import stateutils.fromResult

class CourseListViewModel(
    private val courseRepository: LessonRepository,
    private val courseMapper: CourseMapper,
    val screenTracker: EducationEvents,
    val screenName: String?,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state even before loadCourses is first called.
     */
    private val uiState = MutableStateFlow(
        LoadResult<CoursesVO>(LoadResult.Loading)
    )
    /**
     * Exposed as a read-only StateFlow so that only this class can change the state.
     */
    val state: StateFlow<LoadResult<CoursesVO>> = uiState

    fun loadCourses() {
        // Reset before each fetch, so a repeated call shows loading again instead of the previous
        // result.
        uiState.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            val result = try {
                val courses = courseRepository.getCourses()
                // Items the mapper returns as null are dropped, so a preview that cannot be
                // converted is left out of the list.
                Result.success(
                    CoursesVO(
                        screenHeader = courses.screenHeader,
                        courseMapper.itemMapper.convertAll(
                            input = courses.topicPreviews,
                        ).filterNotNull()
                    )
                )
            } catch (e: CancellationException) {
                // cancellation must reach the coroutine instead of becoming a failed result
                throw e
            } catch (e: Throwable) {
                // Any other error, including one thrown by the mapper, is captured as a failed
                // result.
                Result.failure(e)
            }
            emitToFlow(
                result.fromResult(),
                uiState
            )
        }
    }

    /**
     * No state is updated, and a failure from sendFeedback is not caught in this method.
     */
    fun handleBannerClick(bannerId: Int) {
        viewModelScope.launch {
            courseRepository.sendFeedback(
                bannerId = bannerId,
                event = FeedbackType.CLICK,
            )
        }
    }

    fun handleCloseBanner(bannerId: Int) {
        viewModelScope.launch {
            courseRepository.sendFeedback(
                bannerId = bannerId,
                event = FeedbackType.IS_CLOSED,
            )
        }
    }
}
