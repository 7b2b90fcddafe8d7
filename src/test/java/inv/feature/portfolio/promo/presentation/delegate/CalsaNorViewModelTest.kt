package inv.feature.portfolio.promo.presentation.delegate

import app.feedback4.CalsaNor
import inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl
import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import preview2.PreviewItem
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * In-app banners in the portfolio (job Q4), through the banners feature's scope: the carousel
 * reports a banner once as the user swipes onto it, not again for the looped copy beside it, and
 * closing a banner publishes it among the banners the section hides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class CalsaNorViewModelTest {

    @Test
    fun aSwipedBannerIsReportedOnceAndAClosedOneIsHidden() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioCalsaNorFeatureImpl).scope
        val viewModel = scope.get<CalsaNorViewModel>()
        val banner = CalsaNor(PreviewItem(41, 7, null, null, null, false, endDate = null), Place.PORTFOLIO_TOP)
        val reported = mutableListOf<Long>()

        viewModel.selectBanner(banner, 3) { reported += it.previewItem.campaignId }
        viewModel.selectBanner(banner, 4) { reported += it.previewItem.campaignId }
        assertEquals(listOf(41L), reported)

        val hidden = runBlocking {
            val next = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(2000) { viewModel.bannerEventsFlow.first() } }
            viewModel.closeBanner(banner)
            ShadowLooper.idleMainLooper()
            next.await()
        }
        assertEquals(setOf(banner.previewItem), hidden)
    }
}
