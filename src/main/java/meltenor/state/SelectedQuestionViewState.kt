/*
 * Holds the current question's position, its answer cells and the clear-button state.
 */
package meltenor.state

import app.cells.Cell

data class SelectedQuestionViewState(
    val questionIndex: Int,
    val questionsCount: Int,
    val answerCells: List<Cell>,
    val clearVotesButtonEnabled: Boolean
)
