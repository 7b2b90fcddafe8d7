/*
 * Serves one fixed corporate-action meeting, with its accounts, orders and questions, to callers
 * of an items source after a two-second suspension, and remembers one chosen account. The two
 * private builders at the top take arguments in the order the meeting data below is written and
 * pass them to the model constructors in a different order. loadItems assembles a new result on
 * every call from the current clock and the companion's securities() and questions() lists.
 * saveItem stores an account in subscription, and later loadItems calls return that account as the
 * entitled security; until saveItem runs, that value is null.
 */
package inv.feature.corpactionsmeeting.impl.data.details.repository

import app.money2.Money2
import meltenor.meeting.model.CADetails
import meltenor.meeting.model.CAVotingDetails
import meltenor.meeting.model.MelteNorMeetingDetails
import meltenor.meeting.model.MelteNorLanveZo
import meltenor.meeting.model.CumulativeAnswer
import meltenor.meeting.model.MeetingAccountEntity
import meltenor.meeting.model.MeetingDetails
import app.repo.ItemsSource as MeetingAccountItemsRepository
import meltenor.voting.VotingAnswer
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import inv.feature.corpactionsmeeting.impl.domain.details.models.MeetingOperationStatus
import inv.feature.corpactionsmeeting.impl.domain.details.models.VoteType
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.Currency
import kotlinx.coroutines.delay

/** The accounts below are written as (id, balance, availability, agreement number); the id is the agreement number. */
private fun MeetingAccountEntity(id: String, balance: BigDecimal, availability: Boolean, agreementNumber: String) =
    MeetingAccountEntity(id, agreementNumber, balance, availability)

/**
 * Lets the data below treat an account's agreement number as its id. For example, the last entry
 * of securities() has agreement number "4SSST4H", so every order built in loadItems gets the
 * account id "4SSST4H".
 */
private val MeetingAccountEntity.id: String get() = agreementNumber

/** The meeting below is written with these names for the details' fields. */
private fun MelteNorMeetingDetails(
    melteNorId: Int,
    melteNorType: CorpActionType,
    agreementNumber: String,
    melteNorNumber: String,
    dateOfMeeting: LocalDateTime?,
    recordDate: LocalDateTime?,
    deadlineForInstructionsForVoting: LocalDateTime?,
    securities: List<MeetingAccountEntity>,
    entitledSecurity: MeetingAccountEntity?,
    issuerFullName: String,
    isin: String,
    securityTicker: String,
    securityNominalPrice: Money2,
    additionalInformationText: String,
    orders: List<MelteNorLanveZo>,
    caDetails: CADetails,
) = MelteNorMeetingDetails(
    melteNorId, melteNorType, agreementNumber, melteNorNumber, dateOfMeeting, deadlineForInstructionsForVoting,
    recordDate, securities, entitledSecurity, issuerFullName, isin, securityTicker, securityNominalPrice,
    additionalInformationText, caDetails, orders,
)

/**
 * Holds no data source. Its only state is subscription, so the sole link between calls is that a
 * saveItem call changes the entitledSecurity of the results of later loadItems calls.
 */
internal class FakeVelnoTroMeetingDetailsRepository : MeetingAccountItemsRepository {

    // Written only by saveItem and read once per loadItems call into entitledSecurity. It is null
    // from construction until the first save, so callers of loadItems must accept a meeting with
    // no entitled security.
    var subscription: MeetingAccountEntity? = null
    // A constant true, so every loadItems call waits before returning.
    private val simulateDelay = true
    // Obtained once per instance from the ISO 4217 code and shared by every Money2 value the
    // repository builds, so all amounts, including the zero nominal price, are in roubles.
    private val currency = Currency.getInstance("RUB")

    /**
     * Only melteNorId is echoed back. All dates are computed from the clock at call time, so two
     * calls return different timestamps. For a call at day D the result has recordDate at D+3, the
     * voting deadline at D+5 and the meeting at D+10. Orders are dated D-1 to D-3, with votingDate
     * at D.
     */
    override suspend fun loadItems(
        melteNorId: Int,
        refresh: Boolean
    ): MelteNorMeetingDetails {
        // Suspends the calling coroutine for 2000 ms without blocking its thread. If that
        // coroutine is cancelled during the wait, delay throws CancellationException and no
        // details are built.
        if (simulateDelay) delay(2000)
        // Every nested list is created anew for this call. securities() is called once for the
        // accounts field and once more for each of the five orders, and questions() once per
        // order, so the orders share equal but separate question lists. The orders are listed with
        // ids 1213, 1214, 1215, 1217, 1216, not in id order. Their statuses are one IN_PROGRESS,
        // three CANCELED and one EXECUTED, and each carries a 1000 cancellation commission and a
        // second amount of 2000. In caDetails, items "1" and "2" each have twelve answers and a
        // null third argument. Item "3.1" is the only one with a non-null third argument and has
        // three answers. Item "4" has a null answer list. The text of item "1" is far longer than
        // the others.
        return MelteNorMeetingDetails(
            melteNorId = melteNorId,
            melteNorType = CorpActionType.MEET,
            agreementNumber = "ref",
            melteNorNumber = "",
            dateOfMeeting = LocalDateTime.now().plusDays(10),
            recordDate = LocalDateTime.now().plusDays(3),
            deadlineForInstructionsForVoting = LocalDateTime.now().plusDays(5),
            securities = securities(),
            entitledSecurity = subscription,
            issuerFullName = "Сбербанк России",
            isin = "isin",
            securityTicker = "SBER",
            securityNominalPrice = Money2(0.toBigDecimal(), currency),
            additionalInformationText = "Информируем, что у Вас есть право голосовать через Депозитарий или голосовать не через Депозитарий в порядке, определенном эмитентом",
            orders = listOf(
                MelteNorLanveZo(
                    MeetingOperationStatus.IN_PROGRESS,
                    LocalDateTime.now().minusDays(1),
                    1213,
                    cancellationCommission = Money2((1000).toBigDecimal(), currency),
                    Money2((2000).toBigDecimal(), currency),
                    CorpActionType.GMET,
                    securities().lastOrNull()?.id.orEmpty(),
                    questions(),
                    LocalDateTime.now(),
                ),
                MelteNorLanveZo(
                    MeetingOperationStatus.CANCELED,
                    LocalDateTime.now().minusDays(3),
                    1214,
                    cancellationCommission = Money2((1000).toBigDecimal(), currency),
                    Money2((2000).toBigDecimal(), currency),
                    CorpActionType.MEET,
                    securities().lastOrNull()?.id.orEmpty(),
                    questions(),
                    LocalDateTime.now(),
                ),
                MelteNorLanveZo(
                    MeetingOperationStatus.CANCELED,
                    LocalDateTime.now().minusDays(2),
                    1215,
                    cancellationCommission = Money2((1000).toBigDecimal(), currency),
                    Money2((2000).toBigDecimal(), currency),
                    CorpActionType.BMET,
                    securities().lastOrNull()?.id.orEmpty(),
                    questions(),
                    LocalDateTime.now(),
                ),
                MelteNorLanveZo(
                    MeetingOperationStatus.CANCELED,
                    LocalDateTime.now().minusDays(2),
                    1217,
                    cancellationCommission = Money2((1000).toBigDecimal(), currency),
                    Money2((2000).toBigDecimal(), currency),
                    CorpActionType.OMET,
                    securities().lastOrNull()?.id.orEmpty(),
                    questions(),
                    LocalDateTime.now(),
                ),
                MelteNorLanveZo(
                    MeetingOperationStatus.EXECUTED,
                    LocalDateTime.now().minusDays(2),
                    1216,
                    cancellationCommission = Money2((1000).toBigDecimal(), currency),
                    Money2((2000).toBigDecimal(), currency),
                    CorpActionType.GMET,
                    securities().lastOrNull()?.id.orEmpty(),
                    questions(),
                    LocalDateTime.now(),
                ),
            ),
            caDetails = CADetails(
                VoteType.ONLINE,
                listOf(
                    MeetingDetails(
                        "1",
                        "Длинные тексты (лонгриды), где большой объем сочетается с глубоким погружением в тему, становятся все более популярными в печатных и онлайновых изданиях, так как позволяют изданию выделиться из информационного шума. Цели исследования – выявить распространенность лонгридов в российских СМИ и содержательные и композиционные особенности этих текстов. Исследование включает мониторинг публикаций в центральных российских изданиях и последующий контент-анализ 10 материалов из 10 печатных и онлайновых изданий. Выводы исследования: лонгриды присутствуют в изданиях разных типов: от ежедневных газет − до нишевых новостных сайтов. Они посвящетемукак позволяют изданию выделиться из информационного шума. Цели исследования – выявить распространенность лонгридов в российских СМИ и содержательные и композицио",
                        null,
                        listOf(
                            CumulativeAnswer("1.1", "Иван Петрович"),
                            CumulativeAnswer("1.2", "Олег Сергеевич"),
                            CumulativeAnswer("1.3", "Анна Викторовна"),
                            CumulativeAnswer("1.4", "Анна Викторовна2"),
                            CumulativeAnswer("1.5", "Анна Викторовна3"),
                            CumulativeAnswer("1.6", "Анна Викторовна4"),
                            CumulativeAnswer("1.7", "Анна Викторовна5"),
                            CumulativeAnswer("1.8", "Анна Викторовна6"),
                            CumulativeAnswer("1.9", "Анна Викторовна7"),
                            CumulativeAnswer("2.0", "Анна Викторовна8"),
                            CumulativeAnswer("2.1", "Анна Викторовна9"),
                            CumulativeAnswer("2.2", "Анна Викторовна10"),
                        ),
                    ),
                    MeetingDetails(
                        "2",
                        "Утвердить годовую отчетность ПАО Детский мир за 2021 год, в том числе о прибылях и убытках",
                        null,
                        listOf(
                            CumulativeAnswer(
                                "1.1",
                                "Иван Петрович"
                            ),
                            CumulativeAnswer("1.2", "Олег Сергеевич"),
                            CumulativeAnswer("1.3", "Анна Викторовна"),
                            CumulativeAnswer("1.4", "Анна Викторовна2"),
                            CumulativeAnswer("1.5", "Анна Викторовна3"),
                            CumulativeAnswer("1.6", "Анна Викторовна4"),
                            CumulativeAnswer("1.7", "Анна Викторовна5"),
                            CumulativeAnswer("1.8", "Анна Викторовна6"),
                            CumulativeAnswer("1.9", "Анна Викторовна7"),
                            CumulativeAnswer("2.0", "Анна Викторовна8"),
                            CumulativeAnswer("2.1", "Анна Викторовна9"),
                            CumulativeAnswer("2.2", "Анна Викторовна10"),
                        ),
                    ),
                    MeetingDetails(
                        "3.1",
                        "Чистую прибыль по итогам 2021 года не распределять, дивиденды не выплачивать, Утвердить годовую отчетность ПАО Детский мир за 2021 год, в том числе о прибылях и убытках",
                        3,
                        listOf(
                            CumulativeAnswer(
                                "3.1.1",
                                "Иван Петрович"
                            ),
                            CumulativeAnswer("3.1.2", "Олег Сергеевич 2"),
                            CumulativeAnswer("3.1.3", "Анна Викторовна 2"),
                        ),
                    ),
                    MeetingDetails(
                        "4",
                        "Утвердить годовую отчетность ПАО Детский мир за 2021 год, в том числе о прибылях и убытках",
                        null,
                        null,
                    ),
                )
            )
        )
    }

    // Replaces any earlier selection, so the last saved account wins. Nothing is written outside
    // this instance, so the selection is lost with the repository object. The call does not
    // suspend and has no delay.
    override fun saveItem(item: MeetingAccountEntity) {
        subscription = item
    }

    // Both builders are reachable without an instance and return new lists on each call, so
    // changing a list one caller receives has no effect on later results.
    companion object {
        /**
         * Returns three voting questions, each with an empty first argument. Their instructions
         * are IGNORE, ACCEPT and IGNORE in that order. Each question has a single VotingAnswer
         * that wraps the same "label"/"desc" answer, so the questions differ only in text and
         * instruction.
         */
        fun questions() = listOf(
            CAVotingDetails(
                "", "Утвердить состав",
                QuestionInstruction.IGNORE,
                listOf(VotingAnswer(CumulativeAnswer("label", "desc")))
            ),
            CAVotingDetails(
                "",
                "Утвердить годовую отчетность ПАО Детский мир за 2021 год, в том числе о прибылях и убытках",
                QuestionInstruction.ACCEPT,
                listOf(VotingAnswer(CumulativeAnswer("label", "desc")))
            ),
            CAVotingDetails(
                "",
                "Утвердить годовую отчетность ПАО Детский мир за 2021 год",
                QuestionInstruction.IGNORE,
                listOf(VotingAnswer(CumulativeAnswer("label", "desc")))
            )
        )

        /**
         * Returns three accounts built through the private four-argument helper, each with its id
         * equal to its agreement number and each marked available. Their balances are 30.9, 20 and
         * 10, in that order. The first balance is parsed from a string, so it is exactly 30.9 with
         * scale 1. The last entry is the one loadItems puts on every order.
         */
        fun securities() = listOf(
            MeetingAccountEntity(
                "4Z018",
                BigDecimal("30.9"),
                true,
                "4Z018"
            ),
            MeetingAccountEntity(
                "4SSST7Y",
                20.toBigDecimal(), true, "4SSST7Y"
            ),
            MeetingAccountEntity(
                "4SSST4H",
                10.toBigDecimal(), true, "4SSST4H"
            ),
        )
    }
}
