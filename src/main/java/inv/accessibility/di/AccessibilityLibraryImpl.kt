/*
 * Registers Koin factory definitions for the accessibility feature on top of ServiceModule. Each
 * request for one of these types builds a new instance from the Context or Resources in scope.
 */
package inv.accessibility.di

import android.content.Context
import android.content.res.Resources
import app.di.module.FeatureModule
import app.callback.Callback
import date.words.DateNameFormatter
import app.di.core.ServiceModule
import inv.accessibility.audio.internal.AccessibilityLoadingSoundPlayerImpl
import inv.accessibility.talkback.TalkbackHelper
import app.money.CurrencyFormatter
import lh.TalkbackPhrases
import org.koin.dsl.ScopeDSL

object AccessibilityLibraryImpl : FeatureModule(ServiceModule) {

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Requests for a Callback are answered with the loading sound player, built from the
        // Context.
        factory<Callback> { AccessibilityLoadingSoundPlayerImpl(get<Context>()) }
        factory<CurrencyFormatter> { CurrencyFormatter(get<Resources>()) }
        factory<TalkbackPhrases> {
            // Resources are resolved although the constructor does not take them
            get<Resources>()
            TalkbackPhrases()
        }
        // TalkbackHelper creates its own CurrencyFormatter and DateNameFormatter from these
        // Resources, so it does not use the factories registered above.
        factory<TalkbackHelper> { TalkbackHelper(resources = get<Resources>()) }
        factory<DateNameFormatter> { DateNameFormatter(get<Resources>()) }
    }
}
