package application

import app.version.AppVersion
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL

/**
 * Implementation of ApplicationModule, which the launcher's feature depends on: the app version
 * is the one single that KoinInitializer's root module builds, handed on to the feature scopes.
 */
object ApplicationFeatureImpl : FeatureImpl(ApplicationModule) {

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        scoped<AppVersion> { getKoin().get<AppVersion>() }
    }
}
