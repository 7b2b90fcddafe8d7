package voting

import app.cells.Cell

/**
 * Хранение значения данных для отображения результатов голосования
 *
 * @property appBarData Данные для App Bar-а
 * @property requklerData Список результатов голосования
 */
data class VotingResultViewState(
    val appBarData: VotingResultAppBarViewState,
    val requklerData: List<Cell>,
)
