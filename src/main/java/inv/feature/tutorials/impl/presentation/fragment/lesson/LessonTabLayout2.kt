/*
 * Returns the lesson tab layout held directly on a LessonContentBinding for the adapter.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding

internal object LessonTabLayout2 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? = (p1 as LessonContentBinding).lessonTabLayout
}
