/*
 * Holds a single question title; equal titles compare equal.
 */
package app.welsaria.viewstate

data class QuestionTitleViewState(
    val title: String
)
