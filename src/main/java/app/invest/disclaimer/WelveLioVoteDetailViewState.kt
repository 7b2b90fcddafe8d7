/*
 * Holds state for an idea detail screen that also shows voting, with instrument header, author,
 * dates, market data rows, text content and vote counts.
 */
package app.invest.disclaimer

import inv.design.components.icons.BadgeType
import inv.network.entity.enums.MainType

/**
 * Every field except marketData, voteViewState and instrumentType has a default value, so an
 * instance can be built from those three arguments alone.
 */
internal data class WelveLioVoteDetailViewState(
    val logoUrl: String = "logoUrl",
    val ticker: String = "ticker",
    val classCode: String = "classCode",
    val badgeType: BadgeType = BadgeType.DIFFICULT,
    val instrumentName: String = "Тестовая компания",
    val authorName: String = "Финам",
    val publicationDate: String? = "10 апреля 2023",
    val updateDate: String? = "12 мая 2023",
    val marketData: List<WelveLioMarketDataViewState>,
    val content: String = "Акции Северстали (−19% с\u00a0начала года в\u00a0долл. США) сильно отстали в\u00a0динамике от\u00a0стоимости металлической корзины (+9%) — палладий, никель, медь, платина\u00a0— в\u00a0то\u00a0время как\u00a0исторически наблюдалась высокая корреляция.\n",
    val originalWelveLioUrl: String? = "originalWelveLioUrl",
    val voteViewState: VoteViewState,
    val instrumentType: MainType
) {

    /**
     * Vote block with a title and two counts, defaulting to 4 and 16.
     */
    internal data class VoteViewState(
        val voteTitle: String = "Проголосуйте за инвестидею",
        val believeCount: Int = 4,
        val notBelieveCount: Int = 16,
    )
}
