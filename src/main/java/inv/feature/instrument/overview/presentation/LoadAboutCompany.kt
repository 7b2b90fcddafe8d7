/*
 * Resolves the instrument by the screen's ticker and class code, builds an about-company screen
 * from it, and posts that screen to the live data; postValue may be called from a background
 * thread.
 */
package inv.feature.instrument.overview.presentation

import inv.feature.instrument.overview.presentation.navigation.AboutCompanyScreen

suspend fun InstrumentDetailOverviewViewModel.loadAboutCompany() {
    val instrument = instrumentDetailsRepository.resolveAccount(
        screen.instrumentTypedId.ticker,
        screen.instrumentTypedId.classCode,
    )
    // Inside its own initializer the local name still refers to the view model's screen property.
    // The title falls back to the instrument name when the company name is blank.
    val screen = AboutCompanyScreen(
        classCode = screen.instrumentTypedId.classCode,
        ticker = screen.instrumentTypedId.ticker,
        country = instrument.countryName,
        sector = instrument.companySector,
        title = instrument.companyName.ifBlank { instrument.name },
        instrumentType = instrument.instrumentType.type,
        isin = instrument.isin,
    )
    aboutCompanyLiveData.postValue(screen)
}
