/*
 * Returns the headerLesson view, reached through the lessonContent binding nested in a
 * LessonLayoutBinding.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonLayoutBinding

internal object HeaderLesson1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val layoutBinding = p1 as LessonLayoutBinding
        return layoutBinding.lessonContent.headerLesson
    }
}
