package composite

/**
 * The screen part of a composite (server-driven) screen's answer, beside its sections: each
 * screen kind is a model class, and what it tells the screen (titles, buttons, an error to show)
 * is in [data].
 */
interface CompositeScreen {

    /** What the server tells the screen; a screen kind with nothing to tell has none. */
    val data: ScreenResultData?
        get() = null

    /** Data model of a screen kind. */
    interface ScreenResultData
}
