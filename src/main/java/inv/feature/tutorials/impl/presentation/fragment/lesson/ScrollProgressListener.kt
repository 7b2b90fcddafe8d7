/*
 * Records how far a lesson page has been scrolled and marks a long page as read. On each scroll
 * event the page's percentage is stored in the view model's entries map under its PageType, and
 * the same event may trigger a single read feedback call.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PageType
import kotlinx.coroutines.launch
import scroll.scrollProgressPercent
import androidx.lifecycle.viewModelScope

class ScrollProgressListener(
    private val fragment: LessonsPageFragment,
    private val pageType: PageType,
    private val recyclerView: RecyclerView,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        fragment.viewModel.apply {
            val maxProgress = 100
            val consideredReadProgress = 80

            val newProgress = recyclerView.scrollProgressPercent()
            // Stored progress only grows and is capped at 100: with 50 stored, 120 stores 100;
            // with 70 stored, 40 leaves 70.
            entries[pageType].let { oldProgress ->
                if (oldProgress == null || oldProgress <= newProgress) {
                    entries[pageType] = if (newProgress <= maxProgress) newProgress else maxProgress
                }
            }

            if (!isReadFeedbackSent && pageType == PageType.LONG && newProgress >= consideredReadProgress) {
                lessonStateView.value
                    ?.lessonVO
                    ?.let { lesson ->
                        isReadFeedbackSent = true
                        viewModelScope.launch {
                            sendIsReadFeedback()
                        }
                    }
            }
        }
    }
}
