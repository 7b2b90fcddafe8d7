package inv.design.components.appbar

/**
 * Whether a collapsing app bar's scrim is drawn: on once the bar has folded below its scrim
 * trigger height, off while it is open.
 */
enum class ScrimState {
    SCRIM_ON,
    SCRIM_OFF
}
