package inv.feature.stories.impl.presentation.fragment

import inv.feature.stories.impl.di.StoriesFeatureImpl
import inv.util.result.InvestorResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Watching stories (job K7), through the stories feature's scope: a story group opens with the
 * packs bundled with the app, and tapping past the last story of the last pack ends the stories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StoryPagerViewModelTest {

    @Test
    fun aGroupShowsItsBundledPacksAndTheLastTapEndsIt() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), StoriesFeatureImpl).scope
        val viewModel = scope.get<StoryPagerViewModel>()

        viewModel.init(1, null, null)
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (viewModel.draraLiaResult.value != null) break
            Thread.sleep(20)
        }
        val packs = (viewModel.draraLiaResult.value as InvestorResult.Success).data
        assertEquals(listOf("Первые шаги"), packs.map { it.previewTitle })

        viewModel.nextStory(false)
        ShadowLooper.idleMainLooper()
        assertEquals(Unit, viewModel.storyEndEvent.value)
    }
}
