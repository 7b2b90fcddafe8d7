// Outlines: the research feature's definitions that draw on classes not yet in the build, moved
// unchanged from ResearchFeatureImpl.definitions(builder). Each goes back once its classes compile.
package inv.feature.infoservice.research.impl.di

import user.agreements.AccountsRepository
import analytics.ResearchCommentAnalytics
import android.content.Context
import android.content.res.Resources
import app.coroutines.DispatcherProvider
import app.info.toggle.InfoFeatureToggles
import instruments.ResearchInstrumentsInteractor
import inv.feature.infoservice.research.impl.data.ResearchDataSource
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentDetailViewModel
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyInfoViewModel
import inv.network.api.WebServiceExecutor
import options.OptionsProvider
import instrument.preferences.BondPricePreference
import app.sync.QualificationChecker
import app.retry.ResourceManager
import share.instrument.data.repository.InstrumentsRepository
import app.version.AppVersion
import webservice.ResearchWebService

/**
 * Registers a single definition on the given scope builder, and nothing in it runs until
 * ResearchWebService is first resolved from that scope.
 */
private fun outlines(builder: org.koin.dsl.ScopeDSL) {
        // Because the definition is scoped, the lambda runs once per scope instance, and later
        // lookups in the same scope get that same service.
        builder.scoped<ResearchWebService> {
            // Each get resolves by type with no qualifier and no parameters, so a scope without a
            // WebServiceExecutor, Context or DispatcherProvider definition fails here when the
            // service is first requested, not at registration.
            val service = get<WebServiceExecutor>(WebServiceExecutor::class, null, null)
            val context = get<Context>(Context::class, null, null)
            val dispatcherProvider = get<DispatcherProvider>(DispatcherProvider::class, null, null)
            ResearchWebService(
                service = service,
                context = context,
                dispatcherProvider = dispatcherProvider
            )
        }

}
