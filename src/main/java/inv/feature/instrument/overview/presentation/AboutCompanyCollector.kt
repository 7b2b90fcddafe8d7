package inv.feature.instrument.overview.presentation

/**
 * Observes the about-company event for the lifecycle of the fragment's view.
 */
internal fun InstrumentDetailOverviewFragment.aboutCompanyCollector() {
    val aboutCompanyObserver = AboutCompanyObserver(this)
    // Tied to the view lifecycle, so observation stops when the view is destroyed.
    viewModel.aboutCompanyLiveData.observe(viewLifecycleOwner, aboutCompanyObserver)
}
