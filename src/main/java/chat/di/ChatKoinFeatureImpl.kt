package chat.di

import app.cms2.CmsPlaceHandler
import app.cms2.CmsPlaceRouter
import app.cms2.PreviewActionHandler
import app.cms2.PreviewLinkOpener
import app.di.module.DiModule
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL

/**
 * ChatKoinModule's implementation: the CMS place handler that the portfolio's screens open banner links with.
 * The link opener and the action handler are the portfolio promo feature's, which this feature depends on.
 */
object ChatKoinFeatureImpl : FeatureImpl(ChatKoinModule) {
    override val dependencies: List<DiModule> = listOf(PortfolioCalsaNorFeature)

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory<CmsPlaceHandler> { CmsPlaceRouter(get<PreviewLinkOpener>(), get<PreviewActionHandler>()) }
    }
}
