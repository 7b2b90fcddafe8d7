package inv.feature.market.search.impl.presentation

import ru.pellalor.nova.core.view.search.AppBarSearchView

/**
 * Слушатель на изменение текста в поиске.
 *
 * Передаёт данные о состоянии поля поиска (ввод символов)
 * из [MarketSearchFragment] в [MarketSearchViewModel].
 */
class SearchQueryListener(private val fragment: MarketSearchFragment) : AppBarSearchView.QueryTextListener {

    /**
     * Submitting needs no action: every text change already reaches the view model, which searches
     * after the debounce pause.
     */
    override fun onQuerySubmitted() {}

    /**
     * Уведомляет о смене текста во фрагменте в [MarketSearchViewModel].
     *
     * @param query текст для поиска по инструментам.
     */
    override fun onQueryChanged(query: String) {
        fragment.viewModel.updateQueryText(query)
    }

}
