package ru.melrano.mobile.core.push.api

import java.io.IOException

import okhttp3.Request
import okhttp3.Response

/**
 * Интерфейс для возможности переиспользования клиентов.
 */
interface HttpClient {
    /**
     * Выполнить запрос.
     *
     * @param request запрос.
     *
     * @return ответ.
     */
    @Throws(IOException::class)
    fun execute(request: Request): Response
}
