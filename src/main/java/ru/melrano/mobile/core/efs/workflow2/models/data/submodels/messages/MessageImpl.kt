package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages

/**
 * Simple implementation of {@link Message}.
 */
data class MessageImpl(
    override val uuid: String?,
    override val type: String?,
    override val code: String?,
    override val title: String?,
    override val text: String?
) : Message()
