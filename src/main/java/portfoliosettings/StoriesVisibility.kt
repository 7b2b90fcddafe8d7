package portfoliosettings

// The stories settings, under the names that the portfolio's stories section reads them by.

/** Whether the stories show on a single account's page. */
fun PortfolioSettingsInteractor.storiesVisibilityFlow() = getAccountsStoriesSettings()

/** Whether the stories show on the page of all accounts. */
fun PortfolioSettingsInteractor.alternateStoriesVisibilityFlow() = getAllAccountsStoriesSettings()
