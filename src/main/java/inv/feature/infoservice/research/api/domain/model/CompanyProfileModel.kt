package inv.feature.infoservice.research.api.domain.model

import publication.FormattedString

/**
 * A company profile from research: who wrote it ([metadata]) and its chapters of text blocks.
 * The about-company screen reads the same data as [authorsInfo] and [description].
 */
data class CompanyProfileModel(
    @JvmField val metadata: Metadata,
    @JvmField val chapters: Chapters,
) {

    /** The authors of the profile. */
    val authorsInfo: Metadata get() = metadata

    /** Every block of every chapter, in order, as one section of titled entries. */
    val description: Section
        get() = Section(
            chapters.chapters.flatMap { it.blocks }.map { block ->
                Section.Block(
                    listOf(
                        Section.Entry(
                            Section.Heading(block.metadata?.title, block.metadata?.type ?: ""),
                            block.views.map { Section.Value(it.content) },
                        )
                    )
                )
            }
        )

    /** Where the profile comes from; only the in-house research ([SIR]) names its researchers. */
    enum class Source {
        SIR,
        OTHER;

        companion object {
            /** The source named by [value], ignoring case; an unknown or missing name is [OTHER]. */
            @JvmStatic
            fun fromValue(value: String?): Source =
                values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: OTHER
        }
    }

    data class Analyst(
        @JvmField val id: String?,
        @JvmField val primary: Boolean?,
        @JvmField val name: String?,
    )

    data class Metadata(
        @JvmField val source: Source,
        @JvmField val analysts: List<Analyst>?,
    ) {
        /** The analysts, under the name the about-company screen uses. */
        val researchers: List<Analyst>? get() = analysts
    }

    data class Chapters(
        @JvmField val chapters: List<Chapter>,
    ) {
        data class Chapter(
            @JvmField val blocks: List<Block>,
        ) {
            data class Block(
                @JvmField val metadata: BlockMetadata?,
                @JvmField val views: List<View>,
            ) {
                data class BlockMetadata(
                    @JvmField val id: String?,
                    @JvmField val type: String?,
                    @JvmField val title: String?,
                )

                data class View(
                    @JvmField val content: FormattedString,
                )
            }
        }
    }

    /** Text laid out as blocks of entries, each a heading over its values. */
    data class Section(
        val blocks: List<Block>,
    ) {
        data class Block(val entries: List<Entry>)

        data class Entry(val heading: Heading, val values: List<Value>)

        /** [kind] is the block type the heading came from; kind "1" is shown without its title. */
        data class Heading(val title: String?, val kind: String)

        data class Value(val text: FormattedString?)
    }
}
