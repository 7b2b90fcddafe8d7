/*
 * Lists user actions, each with the string kept in value; most values are camelCase, but the star
 * ratings reuse their constant names.
 */
package inv.feature.peldeza.api.domain.model

import androidx.annotation.Keep

@Keep
enum class ActionType(val value: String) {
    TAP_NEXT("tapNext"),
    TAP_PREVIOUS("tapPrevious"),
    SWIPE_NEXT("swipeNext"),
    SWIPE_PREVIOUS("swipePrevious"),
    SWIPE_DOWN("swipeDown"),
    TIMER("timer"),
    CLOSE("close"),
    /**
     * The five rating values are upper case, unlike the actions above.
     */
    ONE_STAR("ONE_STAR"),
    TWO_STAR("TWO_STAR"),
    THREE_STAR("THREE_STAR"),
    FOUR_STAR("FOUR_STAR"),
    FIVE_STAR("FIVE_STAR"),
    TAP_LINK_IN_TEXT("tapLinkInText"),
    SHARE_BUTTON("shareButton"),
    TAP_VIDEO_PLAYER("tapVideoPlayer");
}
