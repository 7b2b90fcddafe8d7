package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonLayoutBinding

internal object ToolbarOld1 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? {
        // The cast still runs so a wrong binding type fails; callers must accept null.
        p1 as LessonLayoutBinding
        // This layout variant has no old toolbar.
        return null
    }
}
