package inv.feature.profile.impl.presentation.viewmodel

import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.model.FaqInfo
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
 * The tax help that the withdrawal form opens (profile/tax_help, question "6"), through the profile
 * feature's scope: the question is read from the bundled questions and shows its title and text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileFaqInfoViewModelTest {

    @Test
    fun theTaxHelpShowsItsQuestion() {
        LauncherStartTest.startOnline()
        val viewModel = CommonUtils2.getOrCreateScope(GlobalContext.get(), ProfileFeatureImpl.INSTANCE).scope.get<ProfileFaqInfoViewModel>()

        viewModel.loadFaq("6")
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (viewModel.faqInfoState.value != null) break
            Thread.sleep(20)
        }
        val info = (viewModel.faqInfoState.value as InvestorResult.Success<*>).data as FaqInfo
        assertEquals("Налоги" to 1, info.title to info.blocks.size)
    }
}
