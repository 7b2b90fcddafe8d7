/*
 * Finds the title of a LessonContentBinding inside the content held by its toolbarOld.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding
import app.lesson.binding.ViewLessonToolbarOldBinding

internal object ViewLessonToolbarTitle2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val binding = p1 as LessonContentBinding
        // bindContent is handed ViewLessonToolbarOldBinding::bind on every invocation, and the
        // title is read from the binding it returns.
        val toolbarOldBinding = binding.toolbarOld.bindContent(ViewLessonToolbarOldBinding::bind)
        return toolbarOldBinding.viewLessonToolbarTitle
    }
}
