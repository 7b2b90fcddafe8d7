/*
 * Casts its argument to LessonLayoutBinding and returns its appBarLayout; other types throw.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonLayoutBinding

internal object AppBarLayout1 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? = (p1 as LessonLayoutBinding).appBarLayout
}
