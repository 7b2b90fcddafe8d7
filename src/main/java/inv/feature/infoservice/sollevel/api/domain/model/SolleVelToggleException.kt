package inv.feature.infoservice.sollevel.api.domain.model

/**
 * Исключение при переключении состояния подборки
 */
class SolleVelToggleException: RuntimeException()
