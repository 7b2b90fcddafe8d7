package inv.feature.corpactionsbuybacks.impl.presentation.participate.models

/**
 * What a participation screen hands back under "participate_result": FINISHED closes the screens
 * of the flow below it.
 */
enum class ParticipateResult {
    FINISHED,
}
