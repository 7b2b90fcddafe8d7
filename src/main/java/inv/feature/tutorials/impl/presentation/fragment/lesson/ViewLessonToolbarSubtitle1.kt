/*
 * Returns the subtitle text view from the lessonContent binding nested inside a
 * LessonLayoutBinding.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonLayoutBinding

internal object ViewLessonToolbarSubtitle1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val binding = p1 as LessonLayoutBinding
        return binding.lessonContent.viewLessonToolbarSubtitle
    }
}
