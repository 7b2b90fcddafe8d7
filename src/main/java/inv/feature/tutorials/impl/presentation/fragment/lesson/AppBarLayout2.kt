/*
 * Returns toolbarOld of a LessonContentBinding as that variant's app bar layout.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding

internal object AppBarLayout2 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? = (p1 as LessonContentBinding).toolbarOld
}
