package composite

/**
 * Frame around a section of a composite (server-driven) screen. The server names the kind of
 * frame in [type] (plain, with a header, with a header and an action button) and sends its
 * settings in [data]; each kind is a model class, and the composite mappers turn it into cells.
 */
interface CompositeContainer<out T> {

    /** Kind of the frame, as the server sends it under "type". */
    val type: String

    /** Settings of this kind; a frame with nothing to set, such as the plain one, has none. */
    val data: T?
        get() = null
}
