package ru.melrano.mobile.core.push.api

/**
 * Интерфейс для получения хэшей пользователей.
 */
interface UserSecurityHashProvider {

    /**
     * Получения secure hash по userSecurityHashId.
     *
     * @param id идентификатор secure hash.
     *
     * @return secure hash. Если не обнаружен или не задан - null.
     */
    fun getUserSecurityHash(id: String): String?
}
