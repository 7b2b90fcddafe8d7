/*
 * A second data-free TestingViewState, a separate single object from EmptyItem.
 */
package app.welsaria.viewstate

object LoadingItem : TestingViewState {
}
