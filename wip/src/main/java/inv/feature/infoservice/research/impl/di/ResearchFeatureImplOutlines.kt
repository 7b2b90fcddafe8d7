// Outlines: the research feature's definitions that draw on classes not yet in the build, moved
// unchanged from ResearchFeatureImpl.definitions(builder). Each goes back once its classes compile.
package inv.feature.infoservice.research.impl.di

import account.AccountApi
import user.agreements.AccountsRepository
import analytics.ResearchCommentAnalytics
import android.content.Context
import android.content.res.Resources
import app.auth3.SessionController
import app.research.convert.CompanyProfileConverter
import app.research.convert.GuestCompanyProfileConverter
import app.coroutines.DispatcherProvider
import hash.ListHashHelper
import app.info.toggle.InfoFeatureToggles
import instruments.ResearchInstrumentsInteractor
import inv.feature.infoservice.research.impl.data.ResearchDataSource
import inv.feature.infoservice.research.impl.data.repository.CompanyProfileRepositoryImpl
import inv.feature.infoservice.research.impl.domain.CompanyProfileInteractorImpl
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentDetailViewModel
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyInfoViewModel
import inv.network.api.WebServiceExecutor
import app.loading.CompanyProfileSource
import options.OptionsProvider
import instrument.preferences.BondPricePreference
import app.sync.QualificationChecker
import app.research.repository.CompanyProfileRepository
import app.retry.ResourceManager
import share.instrument.data.repository.InstrumentsRepository
import sink.ActionSink
import app.version.AppVersion
import webservice.ResearchWebService

private fun outlines(builder: org.koin.dsl.ScopeDSL) {
        builder.scoped<ResearchWebService> {
            val service = get<WebServiceExecutor>(WebServiceExecutor::class, null, null)
            val context = get<Context>(Context::class, null, null)
            val dispatcherProvider = get<DispatcherProvider>(DispatcherProvider::class, null, null)
            ResearchWebService(
                service = service,
                context = context,
                dispatcherProvider = dispatcherProvider
            )
        }

        builder.factory<CompanyProfileConverter> {
            CompanyProfileConverter()
        }

        builder.factory<GuestCompanyProfileConverter> {
            GuestCompanyProfileConverter()
        }

        // CompanyProfileSource and ActionSink are both scoped, so this bean and any other consumer
        // in the scope get the same instances.
        builder.scoped<CompanyProfileRepository> {
            CompanyProfileInteractorImpl(
                get(CompanyProfileSource::class, null, null),
                get(SessionController::class, null, null),
                featureToggles = get(InfoFeatureToggles::class, null, null),
                get(ActionSink::class, null, null)
            )
        }

        builder.scoped<CompanyProfileSource> {
            CompanyProfileRepositoryImpl(
                pageFetcher = get(ResearchDataSource::class, null, null),
                appInfo = get(AppVersion::class, null, null),
                companyProfileMapper = get(CompanyProfileConverter::class, null, null),
                guestCompanyProfileMapper = get(GuestCompanyProfileConverter::class, null, null)
            )
        }

        // There is one instance per scope, built with the fixed cache key "CompanyProfileCache".
        builder.scoped<ActionSink> {
            val accountApi = get<AccountApi>(AccountApi::class, null, null)
            ListHashHelper.create(accountApi = accountApi, cacheKey = "CompanyProfileCache")
        }

}
