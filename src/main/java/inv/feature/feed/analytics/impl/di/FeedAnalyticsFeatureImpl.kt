package inv.feature.feed.analytics.impl.di

import analytics3.ElapsedTimer
import analytics3.NewsAnalyticsTracker
import analytics3.NewsFeedAnalytics
import sollevel.di.SolleVelModule
import app.di.modules.DataModule
import analytics.AnalyticsLibraryModule as ActivityContextSourceProviderModule
import app.feed.analytics2.FeedAnalyticsListener
import app.feed.analytics2.FeedAnalyticsTracker
import app.feed.analytics2.FeedTimer
import inv.di.FeatureImpl
import app.di.module.MutableModule
import org.koin.dsl.ScopeDSL
import app.di19.ScopedDefinitionsModule

object FeedAnalyticsFeatureImpl : FeatureImpl(ScopedDefinitionsModule) {

    override val dependencies: List<MutableModule> = listOf(
        ActivityContextSourceProviderModule,
        DataModule,
        ActivityContextSourceProviderModule,
        SolleVelModule,
    )

    /**
     * Each binding is declared against its interface, so consumers depend on FeedTimer,
     * FeedAnalyticsListener and FeedAnalyticsTracker rather than the analytics3 classes.
     * Constructor arguments come from get().
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        scoped<FeedTimer> { ElapsedTimer() }
        scoped<FeedAnalyticsListener> {
            NewsFeedAnalytics(
                get(),
                get(),
                get()
            )
        }
        scoped<FeedAnalyticsTracker> {
            NewsAnalyticsTracker(get())
        }
    }
}
