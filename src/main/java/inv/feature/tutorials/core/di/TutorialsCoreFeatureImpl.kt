/*
 * Registers the tutorial feature's Koin definitions: two converters built fresh on each request
 * and, once per scope, an action handler wired to a cache-backed action sink. SolleVelModule is
 * declared as its one dependency.
 */
package inv.feature.tutorials.core.di

import android.content.Context
import sollevel.di.SolleVelModule
import app.di.modules2.TutorialModule
import app.keys.StringKey
import app.notify.ActionHandler
import app.notify.StringActionHandler
import app.tutorial.convert.LessonPageContentConverter
import app.cachefactory.ListHashHelper
import inv.di.FeatureImpl
import lesson.ui.LessonItemConverter
import account.AccountApi
import org.koin.dsl.ScopeDSL
import actions.ActionSink

internal object TutorialsCoreFeatureImpl : FeatureImpl(TutorialModule.instance) {

    override val dependencies: List<SolleVelModule> = listOf(
        SolleVelModule
    )

    override fun definitions(scope: ScopeDSL) {
        with(scope) {
            factory {
                LessonItemConverter()
            }
            factory {
                LessonPageContentConverter(get<Context>())
            }
            // The handler looks up its sink by the same StringKey qualifier declared below; the
            // two strings must stay identical or the lookup fails.
            scoped<ActionHandler> {
                StringActionHandler(
                    get<ActionSink<Any>>(StringKey("TUTORIAL_CACHE_NAME"))
                )
            }
            scoped<ActionSink<Any>>(StringKey("TUTORIAL_CACHE_NAME")) {
                ListHashHelper.createCache(get<AccountApi>(), "tutorial_cache")
            }
        }
    }
}
