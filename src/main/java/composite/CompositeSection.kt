package composite

/**
 * One section of a composite (server-driven) screen, as the server lists them: its [id], the
 * [container] that frames it and, for a section that carries content, that content in [data].
 */
interface CompositeSection {

    /** Id of the section on its screen. */
    val id: Int

    /** Frame that the section is shown in. */
    val container: CompositeContainer<*>

    /** Content of the section; a section whose content is its own fields has none. */
    val data: SectionData?
        get() = null

    /** Content model of a section. */
    interface SectionData
}
