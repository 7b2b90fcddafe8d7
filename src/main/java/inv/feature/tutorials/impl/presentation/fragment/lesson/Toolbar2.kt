package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding

internal object Toolbar2 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? {
        // The cast still runs so a wrong binding type fails; callers must accept null.
        p1 as LessonContentBinding
        // This layout variant has no such toolbar.
        return null
    }
}
