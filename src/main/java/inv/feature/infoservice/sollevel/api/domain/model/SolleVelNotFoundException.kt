package inv.feature.infoservice.sollevel.api.domain.model

/**
 * Исключение, когда подборка не найдена
 */
class SolleVelNotFoundException: RuntimeException()
