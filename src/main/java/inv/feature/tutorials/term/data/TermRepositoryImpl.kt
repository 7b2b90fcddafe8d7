package inv.feature.tutorials.term.data

import android.accounts.NetworkErrorException
import app.settings2.FeatureToggles
import app.repository2.AllCatalogSource
import app.terms.TermsMapper
import app.terms.api.TermsApi
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import terms.model.TermsContentModel
import termcache.TermPreferences

class TermRepositoryImpl(
	private val api: TermsApi,
	private val cache: TermPreferences,
	private val mapper: TermsMapper,
	private val connectionInteractor: ConnectionInteractor,
	private val featureConfig: FeatureToggles
) : AllCatalogSource {
	override suspend fun getTermsContent(): TermsContentModel {
		if (!featureConfig.isTermEnabled()) {
			// TERM_UNAVAILABLE means only terms are off; TUTORIAL_UNAVAILABLE means tutorials are
			// off as well.
			throw TutorialUnavailableException(
				if (featureConfig.isTutorialEnabled()) ErrorType.TERM_UNAVAILABLE else ErrorType.TUTORIAL_UNAVAILABLE,
				null
			)
		}

		// Connectivity is checked before the cache, so cached terms are also refused unless the
		// status is AVAILABLE.
		when (connectionInteractor.status) {
			ConnectionInteractor.InternetStatus.AVAILABLE -> Unit
			else -> throw NetworkErrorException()
		}

		cache.getTerms()?.let { return it }

		val rqUid = ApolloParam.rqUid()
		val rsTm = ApolloParam.rsTm()

		val response =  api.fetchTerms(rqUid,rsTm)
        val vo = mapper.toTermsScreen(response.body)
		// Reached only after fetch and mapping succeed; if either throws, the cache stays
		// unchanged.
		cache.saveTerms(vo)
		return vo
	}
}
