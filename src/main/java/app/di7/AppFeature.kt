/*
 * Declares a feature built on EmptyModule.instance that depends on AnalyticsLibraryModule,
 * NetworkLibraryApi and AccountFeatureDependency, and adds no definitions of its own to the
 * ScopeDSL.
 */
package app.di7

import account.AccountFeatureDependency
import analytics.AnalyticsLibraryModule
import app.di.empty.EmptyModule
import app.di.module.LibraryModule
import org.koin.dsl.ScopeDSL

import inv.di.FeatureImpl
import inv.network.di.NetworkLibraryApi

object AppFeature : FeatureImpl(EmptyModule.instance) {

    override val dependencies: List<LibraryModule> = listOf(AnalyticsLibraryModule,
            NetworkLibraryApi,
            AccountFeatureDependency)

    override fun definitions(builder: ScopeDSL) {

    }
}
