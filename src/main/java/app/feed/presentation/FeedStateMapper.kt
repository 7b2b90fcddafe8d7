package app.feed.presentation

import android.content.Context

import feed.state.FeedSecondaryDataState
import feed.state.FeedSecondaryUiState

import inv.feature.feed.main.impl.presentation.model.state.FeedSecondaryState
import inv.requkler.paging.LoadState

import ru.melrano.investor.R

/**
 * The context is used only to resolve the pagination error text.
 */
internal class FeedStateMapper(
    private val context: Context,
) {
    // Maps the secondary feed state and its items to the view state.
    fun buildViewState(secondary: FeedSecondaryDataState): FeedSecondaryUiState {
        // Read into a local val so the is-checks below smart-cast it to reach offset, launch,
        // snackbar and error.
        val state = secondary.state
        // Any state not matched falls to else and throws, so a new FeedSecondaryState needs its
        // own branch here. Recycling is prohibited for FirstLoading, NextPageLoading, AllLoaded
        // and PageError.
        return when {
            // On first load, no items are shown, only the bottom shimmer, and swipe reload is
            // disabled.
            state == FeedSecondaryState.FirstLoading -> FeedSecondaryUiState(
                isSwipeReloadEnabled = false,
                isSwipeReloadVisible = false,
                isLoginScreenVisible = false,
                isPostsVisible = false,
                isPaginationShimmerVisible = false,
                isBottomShimmerVisible = true,
                isRecyclingProhibited = true,
                paginationState = LoadState.Initial,
                connectedCardsItems = emptyList(),
                authenticateLaunch = null,
                showSnackbar = null,
            )
            // Already loaded items stay on screen while the pagination shimmer shows.
            state == FeedSecondaryState.NextPageLoading -> FeedSecondaryUiState(
                isSwipeReloadEnabled = true,
                isSwipeReloadVisible = false,
                isLoginScreenVisible = false,
                isPostsVisible = true,
                isPaginationShimmerVisible = true,
                isBottomShimmerVisible = false,
                isRecyclingProhibited = true,
                paginationState = LoadState.Initial,
                connectedCardsItems = secondary.data,
                authenticateLaunch = null,
                showSnackbar = null,
            )
            // Pagination is marked Complete, and no shimmer is shown.
            state == FeedSecondaryState.AllLoaded -> FeedSecondaryUiState(
                isSwipeReloadEnabled = true,
                isSwipeReloadVisible = false,
                isLoginScreenVisible = false,
                isPostsVisible = true,
                isPaginationShimmerVisible = false,
                isBottomShimmerVisible = false,
                isRecyclingProhibited = true,
                paginationState = LoadState.Complete,
                connectedCardsItems = secondary.data,
                authenticateLaunch = null,
                showSnackbar = null,
            )
            // This is the only branch that shows the swipe indicator. Pagination continues from
            // the state's offset.
            state is FeedSecondaryState.Refreshing -> FeedSecondaryUiState(
                isSwipeReloadEnabled = true,
                isSwipeReloadVisible = true,
                isLoginScreenVisible = false,
                isPostsVisible = true,
                isPaginationShimmerVisible = false,
                isBottomShimmerVisible = false,
                isRecyclingProhibited = false,
                paginationState = LoadState.Offset(state.offset),
                connectedCardsItems = secondary.data,
                authenticateLaunch = null,
                showSnackbar = null,
            )
            // Posts stay visible, and this is the only branch that passes a non-null
            // authenticateLaunch.
            state is FeedSecondaryState.AuthRequired -> FeedSecondaryUiState(
                isSwipeReloadEnabled = true,
                isSwipeReloadVisible = false,
                isLoginScreenVisible = false,
                isPostsVisible = true,
                isPaginationShimmerVisible = false,
                isBottomShimmerVisible = false,
                isRecyclingProhibited = false,
                paginationState = LoadState.Offset(state.offset),
                connectedCardsItems = secondary.data,
                authenticateLaunch = state.launch,
                showSnackbar = null,
            )
            // The login screen replaces the posts. Items are cleared, swipe is disabled, and the
            // state's snackbar is passed through.
            state is FeedSecondaryState.LoginRequired -> FeedSecondaryUiState(
                isSwipeReloadEnabled = false,
                isSwipeReloadVisible = false,
                isLoginScreenVisible = true,
                isPostsVisible = false,
                isPaginationShimmerVisible = false,
                isBottomShimmerVisible = false,
                isRecyclingProhibited = false,
                paginationState = LoadState.Initial,
                connectedCardsItems = emptyList(),
                authenticateLaunch = null,
                showSnackbar = state.snackbar,
            )
            // Loaded items are kept, and the error carries the text from
            // feed_main_pagination_error.
            state is FeedSecondaryState.PageError -> FeedSecondaryUiState(
                isSwipeReloadEnabled = true,
                isSwipeReloadVisible = false,
                isLoginScreenVisible = false,
                isPostsVisible = true,
                isPaginationShimmerVisible = false,
                isBottomShimmerVisible = false,
                isRecyclingProhibited = true,
                paginationState = LoadState.Error(
                    state.error,
                    context.getText(R.string.feed_main_pagination_error),
                ),
                connectedCardsItems = secondary.data,
                authenticateLaunch = null,
                showSnackbar = null,
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
