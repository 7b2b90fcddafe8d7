/*
 * Carries optional detail for a feedback event: the user action that triggered it, an index and a
 * watch duration. The primary constructor is private, so code outside the class builds instances
 * only through the secondary constructor. Each field uses @JvmField, so Java reads it as a plain
 * field with no getter.
 */
package inv.feature.sbercmsservice.api.domain.models.feedback

import androidx.annotation.Keep

import java.io.Serializable

data class FeedbackEventMetadata private constructor(
    @JvmField val actionType: ActionType?,
    @JvmField
    val index: Int,
    @JvmField
    val fullDuration: Long?,
    @JvmField
    val watchDuration: Long?
) : Serializable {

    // fullDuration is part of equality and toString but is always left unset
    constructor(action: ActionType?, index: Int, watchDuration: Long?) : this(action, index, null, watchDuration)

    /**
     * The star ratings use their uppercase constant names as value, while every other action uses
     * a camelCase string.
     */
    @Keep
    enum class ActionType(val value: String) {
        TAP_NEXT("tapNext"),
        TAP_PREVIOUS("tapPrevious"),
        SWIPE_NEXT("swipeNext"),
        SWIPE_PREVIOUS("swipePrevious"),
        SWIPE_DOWN("swipeDown"),
        TIMER("timer"),
        CLOSE("close"),
        ONE_STAR("ONE_STAR"),
        TWO_STAR("TWO_STAR"),
        THREE_STAR("THREE_STAR"),
        FOUR_STAR("FOUR_STAR"),
        FIVE_STAR("FIVE_STAR"),
        TAP_LINK_IN_TEXT("tapLinkInText"),
        SHARE_BUTTON("shareButton"),
        TAP_VIDEO_PLAYER("tapVideoPlayer")
    }
}
