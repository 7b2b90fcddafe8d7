/*
 * Marker type with no methods, implemented by the header and error entries.
 */
package app.welsaria.viewstate;

public interface TestingViewState {
}
