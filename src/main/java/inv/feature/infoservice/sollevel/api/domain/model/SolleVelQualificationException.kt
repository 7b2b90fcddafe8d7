package inv.feature.infoservice.sollevel.api.domain.model

/**
 * Исключение, когда у пользователя недостаточно квалификации
 */
class SolleVelQualificationException: RuntimeException()
