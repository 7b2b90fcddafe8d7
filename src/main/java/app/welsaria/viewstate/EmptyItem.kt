/*
 * A TestingViewState that carries no data, as one shared instance.
 */
package app.welsaria.viewstate

object EmptyItem : TestingViewState {
}
