package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.caption

/**
 * Протокол для возможности изменить заголовок
 */
interface MutableCaptionProtocol : CaptionProtocol {

    /**
     * Sets the caption, which CaptionProtocol exposes through retrieveCaption.
     */
    fun updateCaption(caption: String)
}
