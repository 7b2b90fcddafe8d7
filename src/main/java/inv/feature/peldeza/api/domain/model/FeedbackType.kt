/*
 * Lists the feedback kinds an event can carry, each with the string kept in value.
 */
package inv.feature.peldeza.api.domain.model

import androidx.annotation.Keep

@Keep
enum class FeedbackType(val value: String) {
    WATCHED("watched"),
    SHOWN("shown"),
    OPENED("opened"),
    STARTED("started"),
    CLOSE("close"),
    LIKE("like"),
    UNLIKE("unlike"),
    DISLIKE("dislike"),
    UNDISLIKE("undislike"),
    DONE("done"),
    RATING("rating"),
    SHARE("share"),
    CLICK("click"),
    /**
     * The IS_ entries use snake_case strings, unlike the plain words above.
     */
    IS_CLOSED("is_closed"),
    IS_READ("is_read"),
    IS_LISTENED("is_listened"),
    IS_WATCHED("is_watched");
}
