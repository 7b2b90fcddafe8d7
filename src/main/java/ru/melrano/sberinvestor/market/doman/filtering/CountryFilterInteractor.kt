/*
 * Supplies the country filter: observeList joins the country dictionary with the loaded
 * instruments, narrows the countries with filterCountries and sorts them by name, while getCurrent
 * and setCurrent read and replace the selected countries in the shared PortfolioStore state. The
 * nested when decides which combined result state is reported.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import androidx.annotation.MainThread
import app.portfolio9.PortfolioStore
import app.repository.SetResultRepository
import instruments.InstrumentSource
import inv.network.entity.dictionary.Country
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import share.instrument.data.repository.DictionaryRepository

class CountryFilterInteractor(private val store: PortfolioStore,
                              private val dictionaryRepository: DictionaryRepository,
                              private val filteringHelper: InstrumentsFilteringHelper,
                              private val instrumentSource: InstrumentSource
) :
	SetResultRepository<Country> {

	@MainThread
	override fun getCurrent(): Set<Country> {
		return store.getCurrent().countries
	}

	override fun observeList(): Flow<InvestorResult<List<Country>>> =
		dictionaryRepository::getCountries.asFlow().combine(instrumentSource.instruments) { countries, instruments ->
			when (countries) {
				is InvestorResult.Success -> {
					when (instruments) {
						is InvestorResult.Success ->
							filteringHelper.filterCountries(countries.data, instruments.data)
								.sortByName()
						is InvestorResult.Loading -> instruments.data?.let { instrumentsData ->
							filteringHelper.filterCountries(countries.data, instrumentsData)
								.sortByName().toLoading()
						} ?: InvestorResult.Loading()
						is InvestorResult.Error -> instruments
					}
				}
				is InvestorResult.Loading -> countries.data?.let { countriesData ->
					when (instruments) {
						is InvestorResult.Success ->
							filteringHelper.filterCountries(countriesData, instruments.data)
								.sortByName().toLoading()
						is InvestorResult.Loading -> instruments.data?.let { instrumentsData ->
							filteringHelper.filterCountries(countriesData, instrumentsData)
								.sortByName().toLoading()
						} ?: InvestorResult.Loading()
						is InvestorResult.Error -> instruments
					}
				} ?: InvestorResult.Loading()
				is InvestorResult.Error -> countries
			}
		}

	private fun InvestorResult<List<Country>>.sortByName(): InvestorResult<List<Country>> {
		// Success keeps its code, Loading sorts only when data is present, and Error passes
		// through unchanged.
		return when (this) {
			is InvestorResult.Success -> InvestorResult.Success(code, data.sortedBy { it.name })
			is InvestorResult.Loading -> InvestorResult.Loading(data?.sortedBy { it.name })
			is InvestorResult.Error -> this
		}
	}

	// A success is reported as loading while one of the sources is still loading
	private fun InvestorResult<List<Country>>.toLoading(): InvestorResult<List<Country>> =
		if (this is InvestorResult.Success) InvestorResult.Loading(data) else this

	@MainThread
	override fun setCurrent(countries: Set<Country>) {
		store.setCurrent(
			store.getCurrent().copy(countries = countries)
		)
	}
}
