package app.callbacks3

import app.account.AccountApi
import chat.DismissibleState
import app.cachefactory.ListHashHelper

/**
 * Объект, хранящий в себе флаг, как доступ к данным настроек чата
 */
internal class PopularQuestionsCache(accountApi: AccountApi): DismissibleState {

    private val cache = ListHashHelper.createCache(accountApi, CHAT_POPULAR_QUESTIONS_CACHE)

    override fun dismiss() {
        // Dismissing stores false, so isVisible answers false until a non-false value is stored.
        cache.put(CHAT_POPULAR_QUESTIONS_VISIBILITY, false)
    }

    override fun isVisible(): Boolean {
        // A missing or null value counts as visible; only an explicit false hides.
        return cache.getValue(Boolean::class.javaObjectType, CHAT_POPULAR_QUESTIONS_VISIBILITY) != false
    }
}

private const val CHAT_POPULAR_QUESTIONS_CACHE = "CHAT_POPULAR_QUESTIONS_CACHE"
private const val CHAT_POPULAR_QUESTIONS_VISIBILITY = "CHAT_POPULAR_QUESTIONS_VISIBILITY"
