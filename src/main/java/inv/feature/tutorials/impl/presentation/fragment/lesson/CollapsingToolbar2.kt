package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding

internal object CollapsingToolbar2 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? {
        // The cast still runs so a wrong binding type fails before null returns.
        p1 as LessonContentBinding
        // This layout variant has no collapsing toolbar.
        return null
    }
}
