package ru.melrano.mobile.core.push.api.models

/**
 * Типы облачных сервисов
 */
enum class CloudType {
    FIREBASE,
    HUAWEI,
    /**
     * The token builder skips TEST and never takes a push address from it.
     */
    TEST
}
