package ru.melrano.mobile.core.push.api.models

/**
 * A page of the push history: its messages and whether older ones remain.
 */
interface HistoryEntity {
    val hasMoreData: Boolean
    val pushes: List<PushEntity>
}
