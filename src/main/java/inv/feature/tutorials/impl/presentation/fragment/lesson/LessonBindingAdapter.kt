/*
 * Gives the lesson screen one set of view accessors that work on whichever of two layout bindings
 * is shown, a LessonLayoutBinding or a LessonContentBinding. Every property getter and
 * includeShimmer go through resolveBinding, which asks the provider for the current binding and
 * applies one of two accessor objects or lambdas. Nothing is cached, so each read follows the
 * binding the provider returns at that moment. Views a variant lacks come back as null, and only
 * collapsingToolbar, toolbar and toolbarOld are typed to allow that.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonContentBinding
import app.lesson.binding.LessonLayoutBinding
import app.lesson.binding.PlayerShimmerBinding
import androidx.viewbinding.ViewBinding
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import app.lesson.binding.PlayerActiveBinding
import app.lesson.binding.PlayerInactiveBinding
import app.lesson.binding.PlayerLoadingBinding
import app.lesson.binding.VideoItemBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import errors.ErrorBinding
import inv.design.components.appbar.DesignCollapsingNavBarLayout
import inv.player.presentation.view.AudioPanelView
import android.widget.TextView

/**
 * The provider is called at least once on every property read; this class holds no binding of its
 * own.
 */
class LessonBindingAdapter(private val bindingProvider: () -> ViewBinding) {

    // Applies the accessor that matches the layout variant the provider currently returns.
    fun <T> resolveBinding(newLayoutProvider: (LessonLayoutBinding) -> T, oldLayoutProvider: (LessonContentBinding) -> T): T {
        val binding = bindingProvider()
        return if (binding is LessonLayoutBinding) {
            newLayoutProvider(binding)
        } else {
            // This branch calls the provider a second time and casts that result, so a provider
            // returning any other ViewBinding type throws ClassCastException here.
            oldLayoutProvider(bindingProvider() as LessonContentBinding)
        }
    }

    /**
     * Both variants expose includeShimmer with the same type, so plain lambdas suffice and T is
     * inferred without any cast.
     */
    fun includeShimmer(): PlayerShimmerBinding {
        return resolveBinding({ it.includeShimmer }, { it.includeShimmer })
    }

    // Each view of the screen, read through the piece that fits the layout variant shown; the
    // pieces that answer null have no such view in their layout.
    val appBarLayout: AppBarLayout get() = resolveBinding(AppBarLayout1, AppBarLayout2) as AppBarLayout
    /**
     * The accessor objects take and return Any?, so T resolves to Any? and each getter casts the
     * result; a null answer passes only the three nullable casts and fails the others.
     */
    val collapsingToolbar: CollapsingToolbarLayout? get() = resolveBinding(CollapsingToolbar1, CollapsingToolbar2) as CollapsingToolbarLayout?
    val error: ErrorBinding get() = resolveBinding(Error1, Error2) as ErrorBinding
    /**
     * In the content variant, appBarLayout, headerLesson and toolbarOld all read the same
     * toolbarOld field.
     */
    val headerLesson: View get() = resolveBinding(HeaderLesson1, HeaderLesson2) as View
    val includePlayerActive: PlayerActiveBinding get() = resolveBinding(IncludePlayerActive1, IncludePlayerActive2) as PlayerActiveBinding
    val includePlayerInactive: PlayerInactiveBinding get() = resolveBinding(IncludePlayerInactive1, IncludePlayerInactive2) as PlayerInactiveBinding
    val includePlayerLoading: PlayerLoadingBinding get() = resolveBinding(IncludePlayerLoading1, IncludePlayerLoading2) as PlayerLoadingBinding
    val itemVideo: VideoItemBinding get() = resolveBinding(ItemVideo1, ItemVideo2) as VideoItemBinding
    val lessonAudioCard: CardView get() = resolveBinding(LessonAudioCard1, LessonAudioCard2) as CardView
    val lessonAudioPanel: AudioPanelView get() = resolveBinding(LessonAudioPanel1, LessonAudioPanel2) as AudioPanelView
    val lessonContentContainer: LinearLayout get() = resolveBinding(LessonContentContainer1, LessonContentContainer2) as LinearLayout
    val lessonPager: ViewPager2 get() = resolveBinding(LessonPager1, LessonPager2) as ViewPager2
    val lessonTabLayout: TabLayout get() = resolveBinding(LessonTabLayout1, LessonTabLayout2) as TabLayout
    val toolbar: MaterialToolbar? get() = resolveBinding(Toolbar1, Toolbar2) as MaterialToolbar?
    val toolbarOld: DesignCollapsingNavBarLayout? get() = resolveBinding(ToolbarOld1, ToolbarOld2) as DesignCollapsingNavBarLayout?
    val viewLessonToolbarTitle: TextView get() = resolveBinding(ViewLessonToolbarTitle1, ViewLessonToolbarTitle2) as TextView
    /**
     * In the content variant, title and subtitle are found by binding toolbarOld's content again
     * on each read.
     */
    val viewLessonToolbarSubtitle: TextView get() = resolveBinding(ViewLessonToolbarSubtitle1, ViewLessonToolbarSubtitle2) as TextView
}
