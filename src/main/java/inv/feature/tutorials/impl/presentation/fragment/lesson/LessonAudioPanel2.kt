/*
 * Returns the audio panel view held directly by a LessonContentBinding.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding

internal object LessonAudioPanel2 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? = (p1 as LessonContentBinding).lessonAudioPanel
}
