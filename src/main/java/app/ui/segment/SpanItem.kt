/*
 * Sealed root for span entries, extended by ImageSegment and TextSegment so a when over them can
 * be exhaustive.
 */
package app.ui.segment

sealed class SpanItem
