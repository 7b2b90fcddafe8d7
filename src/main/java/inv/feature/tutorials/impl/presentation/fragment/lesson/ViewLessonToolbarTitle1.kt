/*
 * Returns the title text view from the lessonContent binding nested inside a LessonLayoutBinding.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonLayoutBinding

internal object ViewLessonToolbarTitle1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val layoutBinding = p1 as LessonLayoutBinding
        return layoutBinding.lessonContent.viewLessonToolbarTitle
    }
}
