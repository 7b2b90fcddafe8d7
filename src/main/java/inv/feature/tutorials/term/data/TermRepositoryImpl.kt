/*
 * Supplies the terms catalogue after three checks in order: a feature toggle, connectivity, then a
 * cached copy. Only when the cache returns null is the API called with freshly generated request
 * parameters. The mapped result is saved before it is returned, so later calls are served from the
 * cache.
 */
package inv.feature.tutorials.term.data

import android.accounts.NetworkErrorException
import app.features.FeatureToggles
import app.repository2.AllCatalogSource
import app.terms.TermsMapper
import app.terms.api.TermsApi
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import terms.model.TermsContentModel
import termcache.TermPreferences

internal class TermRepositoryImpl(
	private val api: TermsApi,
	private val cache: TermPreferences,
	private val mapper: TermsMapper,
	private val connectionInteractor: ConnectionInteractor,
	private val featureConfig: FeatureToggles
) : AllCatalogSource {
	override suspend fun fetchAll(): TermsContentModel {
		if (!featureConfig.isTextBookDictionaryEnabled()) {
			// The error type follows the second toggle: TERM_UNAVAILABLE when textbooks are
			// enabled, otherwise TUTORIAL_UNAVAILABLE.
			throw TutorialUnavailableException(
				if (featureConfig.isTextbookEnabled()) ErrorType.TERM_UNAVAILABLE else ErrorType.TUTORIAL_UNAVAILABLE,
				null
			)
		}

		// Connectivity is checked before the cache, so any status but AVAILABLE throws even when
		// cached terms exist.
		when (connectionInteractor.status) {
			ConnectionInteractor.InternetStatus.AVAILABLE -> Unit
			else -> throw NetworkErrorException()
		}

		cache.getTerms()?.let { return it }

		val rqUid = ApolloParam.rqUid()
		val rsTm = ApolloParam.rsTm()

		val response =  api.fetchTerms(rqUid,rsTm)
        val vo = mapper.convert(response.body)
		cache.saveTerms(vo)
		return vo
	}
}
