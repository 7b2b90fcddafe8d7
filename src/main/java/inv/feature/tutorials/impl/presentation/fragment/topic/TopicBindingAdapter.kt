/*
 * Gives one set of view accessors over two alternative lesson bindings, so callers use the same
 * properties whichever layout was inflated. Each property passes a pair of property references to
 * select, which reads the view from whichever binding type the source lambda yields.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic

import androidx.viewbinding.ViewBinding
import app.lesson.binding.LessonBinding
import app.lesson.binding.LessonContentBinding2 as LessonContentBinding
import app.lesson.binding.VideoItemBinding

internal class TopicBindingAdapter(private val bindingSource: () -> ViewBinding) {

    // Takes the view from the lesson layout when it is bound and yields a value,
    // otherwise from the content layout.
    fun <T> select(
        lesson: LessonBinding.() -> T,
        content: LessonContentBinding.() -> T
    ): T {
        // Any binding that is not a LessonBinding is cast to LessonContentBinding, so the source
        // must yield one of these two types.
        return (bindingSource() as? LessonBinding)?.lesson()
            ?: (bindingSource() as LessonContentBinding).content()
    }

    /**
     * These getters have no backing fields, so each access runs select again on whatever binding
     * the source returns at that moment.
     */
    val itemVideo: VideoItemBinding
            get() = select(LessonBinding::itemVideo, LessonContentBinding::itemVideo)
    val appBarLayout
            get() = select(LessonBinding::appBarLayout, LessonContentBinding::appBarLayout)
    val collapsingToolbar
            get() = select(LessonBinding::collapsingToolbar, LessonContentBinding::collapsingToolbar)
    val error
            get() = select(LessonBinding::error, LessonContentBinding::error)
    val header
            get() = select(LessonBinding::header, LessonContentBinding::header)
    val lessons
            get() = select(LessonBinding::lessons, LessonContentBinding::lessons)
    val nextTopic
            get() = select(LessonBinding::nextTopic, LessonContentBinding::nextTopic)
    val shimmerVideo
            get() = select(LessonBinding::shimmerVideo, LessonContentBinding::shimmerVideo)
    val toolbar
            get() = select(LessonBinding::toolbar, LessonContentBinding::toolbar)
}
