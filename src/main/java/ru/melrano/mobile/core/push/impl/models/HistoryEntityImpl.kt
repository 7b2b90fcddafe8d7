/*
 * Immutable value that pairs a list of PushEntity items with a hasMoreData flag to implement
 * HistoryEntity.
 */
package ru.melrano.mobile.core.push.impl.models

import ru.melrano.mobile.core.push.api.models.HistoryEntity
import ru.melrano.mobile.core.push.api.models.PushEntity

data class HistoryEntityImpl(
    override val hasMoreData: Boolean,
    override val pushes: List<PushEntity>
) : HistoryEntity
