/*
 * Row of story progress bars. A caller first creates bars with setBarCount, giving each a fixed
 * max of 5000, or with setBarMaxValues, giving one max per duration. It then updates a bar by
 * index with setBarProgress or fills it with setProgressMax. Each setup call clears the old bars.
 */
package inv.feature.sbercmsservice.api.presentation.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import ru.melrano.investor.R

class StoryProgressContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {

    private val barsContainer: LinearLayout

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.story_progress_container, this)
        // During construction this view has no parent, so rootView resolves to this container
        // itself, and the bars are added directly to it.
        barsContainer = (rootView ?: throw NullPointerException("rootView")) as LinearLayout
    }

    fun setBarCount(count: Int) {

        barsContainer.apply {
            removeAllViews()

            // The range is empty for a count of zero or less, which leaves no bars.
            for (index in 1..count) {
                val bar: ProgressBar = LayoutInflater.from(this@StoryProgressContainer.context)
                    .inflate(R.layout.story_progress_view, this@StoryProgressContainer, false) as ProgressBar
                with(bar) {
                    max = 5000
                }
                addView(bar)
            }
            weightSum = count.toFloat()
            requestLayout()
        }

    }

    fun setBarMaxValues(list: ArrayList<Number>) {

        barsContainer.apply {
            removeAllViews()

            for (durationMSec in list) {
                val bar: ProgressBar = LayoutInflater.from(this@StoryProgressContainer.context)
                    .inflate(R.layout.story_progress_view, this@StoryProgressContainer, false) as ProgressBar
                with(bar) {
                    // Durations are truncated toward zero, e.g. 4999.9 becomes 4999.
                    max = durationMSec.toLong().toInt()
                }
                addView(bar)
            }

            weightSum = list.size.toFloat()
            requestLayout()
        }
    }

    /**
     * getChildAt gives null for an out-of-range index, so the safe cast turns the call into a
     * no-op.
     */
    fun setBarProgress(index: Int, progress: Int) {
        (barsContainer.getChildAt(index) as? ProgressBar)?.progress = progress
    }

    /**
     * Sets the bar's progress to its own max, whether that max is 5000 or a duration.
     */
    fun setProgressMax(storyNumber: Int) {
        (barsContainer.getChildAt(storyNumber) as? ProgressBar)?.apply {
            progress = max
        }
    }
}
