/*
 * Converts a FeedSecondaryDataState into a FeedSecondaryUiState by picking, for each
 * FeedSecondaryState variant, a fixed set of seven positional booleans, a LoadState, an item list
 * and two nullable trailing values. Only the variants that carry content pass secondary.data
 * through, while Empty and FullScreenError send an empty list. Loaded and Appended forward
 * isLastPage into LoadState.Idle. The Context is read only to load the localized pagination error
 * text for InlineError.
 */
package app.feed.presentation

import android.content.Context

import feed.state.FeedSecondaryDataState
import feed.state.FeedSecondaryUiState

import inv.feature.feed.main.impl.presentation.model.state.FeedSecondaryState
import inv.requkler.paging.LoadState

import ru.melrano.investor.R

/**
 * Holds the Context so the InlineError branch can resolve a string resource at mapping time. Each
 * other branch is built from state alone.
 */
internal class FeedStateMapper(
    internal val context: Context,
) {
    // Maps the secondary feed state and its items to the view state.
    fun buildViewState(secondary: FeedSecondaryDataState): FeedSecondaryUiState {
        // Read into a local val so the is-checks below smart-cast it to reach isLastPage,
        // insertElements and exception.
        val state = secondary.state
        // Any state not matched falls to else and throws, so a new FeedSecondaryState needs its
        // own branch here. Recycling is prohibited for Empty, Cached, Refreshing
        // and InlineError.
        return when {
            // Empty is the only branch with the sixth boolean true; the other flags stay false
            // except the seventh. It pairs LoadState.Initial with no items.
            state == FeedSecondaryState.Empty -> FeedSecondaryUiState(
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                LoadState.Initial,
                emptyList(),
                null,
                null,
            )
            // Cached is the only branch with the fifth boolean true. It shows the stored data
            // while the LoadState is still Initial.
            state == FeedSecondaryState.Cached -> FeedSecondaryUiState(
                true,
                false,
                false,
                true,
                true,
                false,
                true,
                LoadState.Initial,
                secondary.data,
                null,
                null,
            )
            // Refreshing uses the same flags as Cached except the fifth, which is false.
            // LoadState.Done replaces Initial here.
            state == FeedSecondaryState.Refreshing -> FeedSecondaryUiState(
                true,
                false,
                false,
                true,
                false,
                false,
                true,
                LoadState.Done,
                secondary.data,
                null,
                null,
            )
            // Loaded is the only branch with the second boolean true. For example, isLastPage true
            // yields LoadState.Idle(true).
            state is FeedSecondaryState.Loaded -> FeedSecondaryUiState(
                true,
                true,
                false,
                true,
                false,
                false,
                false,
                LoadState.Idle(state.isLastPage),
                secondary.data,
                null,
                null,
            )
            // Appended uses Loaded's flags with the second boolean false. It is the only branch
            // that passes insertElements as the tenth argument.
            state is FeedSecondaryState.Appended -> FeedSecondaryUiState(
                true,
                false,
                false,
                true,
                false,
                false,
                false,
                LoadState.Idle(state.isLastPage),
                secondary.data,
                state.insertElements,
                null,
            )
            // FullScreenError is the only branch with the third boolean true, and it sets the
            // first and fourth to false. It drops the data and is the only branch that passes
            // exception as the last argument.
            state is FeedSecondaryState.FullScreenError -> FeedSecondaryUiState(
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                LoadState.Initial,
                emptyList(),
                null,
                state.exception,
            )
            // InlineError keeps the current data visible. It reports the failure through
            // LoadState.Error, pairing the exception with localized text instead of the last
            // argument.
            state is FeedSecondaryState.InlineError -> FeedSecondaryUiState(
                true,
                false,
                false,
                true,
                false,
                false,
                true,
                LoadState.Error(
                    state.exception,
                    context.getText(R.string.feed_main_pagination_error),
                ),
                secondary.data,
                null,
                null,
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
