/*
 * Returns lessonContentContainer held directly on a LessonLayoutBinding, not inside lessonContent.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonLayoutBinding

internal object LessonContentContainer1 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? = (p1 as LessonLayoutBinding).lessonContentContainer
}
