/*
 * Answers the header lookup for a LessonContentBinding with its toolbarOld, the same field its app
 * bar uses.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding

internal object HeaderLesson2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val contentBinding = p1 as LessonContentBinding
        return contentBinding.toolbarOld
    }
}
