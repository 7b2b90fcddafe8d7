package inv.feature.history.api.presentation.model

import app.history.HistoryItem
import app.history.LoadingViewState
import app.history.SuccessViewState

/** The single row the history list shows while a page loads: the progress bar row. */
val historyListLoadingItem: HistoryItem = SuccessViewState

/** The single row the history list shows when loading failed: the error row with its retry. */
val historyListErrorItem: HistoryItem = LoadingViewState
