package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding
import app.lesson.binding.LessonLayoutBinding
import app.lesson.binding.PlayerShimmerBinding
import androidx.viewbinding.ViewBinding

/**
 * Holds a provider rather than a binding, so every call resolves against whichever layout variant
 * the provider returns at that moment.
 */
class LessonBindingAdapter(private val bindingProvider: () -> ViewBinding) {

    // Applies the accessor that matches the layout variant the provider currently returns.
    fun <T> resolveBinding(newLayoutProvider: (LessonLayoutBinding) -> T, oldLayoutProvider: (LessonContentBinding) -> T): T {
        val binding = bindingProvider()
        return if (binding is LessonLayoutBinding) {
            newLayoutProvider(binding)
        } else {
            // Anything that is not LessonLayoutBinding is cast to LessonContentBinding, so a third
            // binding type throws ClassCastException here.
            oldLayoutProvider(bindingProvider() as LessonContentBinding)
        }
    }

    fun includeShimmer(): PlayerShimmerBinding {
        return resolveBinding({ it.includeShimmer }, { it.includeShimmer })
    }
}
