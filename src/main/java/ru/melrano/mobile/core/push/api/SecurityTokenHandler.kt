package ru.melrano.mobile.core.push.api

/**
 * Интерфейс хендлера события по securityToken.
 */
interface SecurityTokenHandler {

    /**
     * Обработка события по securityToken.
     *
     * @param securityTokenProvider провайдер securityToken.
     */
    fun handleSecurityToken(securityTokenProvider: SecurityTokenProvider)
}
