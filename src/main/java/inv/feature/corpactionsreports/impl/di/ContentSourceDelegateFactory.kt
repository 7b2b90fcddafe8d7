/*
 * Wraps the ContentSource resolved from the calling scope in a new ContentSourceDelegate, acting
 * as a Koin definition function that ignores its parameters.
 */
package inv.feature.corpactionsreports.impl.di

import cms.data.source.ContentSourceDelegate
import content.source.ContentSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ContentSourceDelegateFactory private constructor() :
        Function2<Scope, ParametersHolder, ContentSourceDelegate> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContentSourceDelegate {
        // Resolution throws if no ContentSource definition can be reached from this scope.
        return ContentSourceDelegate(p1.get<ContentSource>())
    }

    companion object {
        val instance = ContentSourceDelegateFactory()
    }
}
