/*
 * Declares a scoped feature module that pulls in the analytics, SolleVel and navigation modules.
 * It binds NewsFeedCallbacks to the read/unread interactor and PushAnalytics to a tracker, one
 * instance each per scope. It also creates a new ReadStatusRepository on every lookup, built over
 * a cache entry named "ReceivedNotificationsCache".
 */
package inv.library.notification.readunread.impl.di

import analytics.AnalyticsLibraryModule
import analytics.push.PushAnalytics
import analytics.push.PushAnalyticsTracker
import sollevel.di.SolleVelModule
import app.di.module.DiModule
import app.di.module.FeatureModule
import app.di.navigation.NavigationModule
import app.notifications.readstatus.NotificationReadStatusRepository
import app.text.identity.IdentityConverter
import cache.CacheSerializer
import di.ScopedModule
import org.koin.dsl.ScopeDSL
import inv.library.notification.readunread.impl.domain.interactor.NotificationReadUnreadInteractorImpl
import news.feed2.NewsFeedCallbacks
import readstatus.ReadStatusRepository

object NotificationReadUnreadLibraryImpl : FeatureModule(ScopedModule) {

    override val dependencies: List<DiModule> = listOf(
        AnalyticsLibraryModule,
        SolleVelModule,
        NavigationModule
    )

    override fun definitions(builder: ScopeDSL) {
        with(builder){
            // Both constructor arguments are resolved from the container when the scope first asks
            // for this binding.
            scoped<NewsFeedCallbacks> { NotificationReadUnreadInteractorImpl(get(), get()) }
            scoped<PushAnalytics> { PushAnalyticsTracker(get()) }

            factory<ReadStatusRepository> {
                val cacheBuilder = get<CacheSerializer>().primaryScope.newEntry("ReceivedNotificationsCache")
                // Only the key encoder is replaced; every other option is copied unchanged.
                cacheBuilder.options = cacheBuilder.options.copy(keyEncoder = IdentityConverter())
                cacheBuilder.ttl = 150
                val cleanFactor = 0.25f
                // Throws IllegalStateException if the factor lies outside 0..1; the constant 0.25
                // passes.
                check(cleanFactor.toDouble() in 0.0..1.0) {
                    "Clean factor must be in range 0..1. Current value is $cleanFactor"
                }
                cacheBuilder.cleanFactor = cleanFactor
                // Because this is a factory, each lookup builds the cache again and wraps it in a
                // new repository.
                cacheBuilder.build().run {
                    NotificationReadStatusRepository(this, get())
                }
            }
        }
    }


}
