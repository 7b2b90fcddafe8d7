/*
 * Converts a research publication into a list of comment view states and picks one of three
 * layouts from the publication's metadata type. The convert method sends each input to one
 * builder. An unknown type, or any exception thrown while building, gives an empty list. The flash
 * layout makes one state per block across all chapters. The retail layout makes one state per
 * block of the equity-stories chapter. The selection layout makes exactly one state whose
 * paragraphs come from the blocks of the first chapter. Every builder returns an empty list when
 * the published date does not parse, and copies the optional selection and its instruments into
 * each state it builds.
 */
package inv.feature.infoservice.research.api.presentation.converter

import android.content.Context
import app.clicks.DateParser
import inv.design.view.card.NewsCardView
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.core.domain.model.enums.TextFormat
import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentParagraph
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentSelectionInstrumentViewState
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentSelectionViewState
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import converter.Converter
import publication.PublicationAnalytic
import research.daily.IndicatorFormatter
import app.research3.buildAuthorsLine
import app.research3.pickAuthors

/**
 * The context is used only to reach resources for buildAuthorsLine, and the formatter only
 * rewrites instrument logo URLs in the selection layout.
 */
class ResearchCommentViewStateConverter(
    private val context: Context,
    private val mapper: IndicatorFormatter
) : Converter<PublicationAnalytic, List<ResearchCommentViewState>>() {
    /**
     * Because one runCatching covers the whole dispatch, a failure in a single block throws away
     * the entire result. For example, first() on a block with no views discards every state, not
     * just that block's.
     */
    override fun convert(input: PublicationAnalytic): List<ResearchCommentViewState> = runCatching {
        // The type must equal a constant exactly, so a publication typed
        // "retail_daily.equity_stories" falls to the else branch and yields nothing.
        when (input.metadata.type) {
            FLASH_COMMENTS_EXTENDED_TYPE -> convertFlashCommentsExtended(input)
            RETAIL_DAILY_TYPE -> convertRetailDaily(input)
            SELECTION_COMMENT_TYPE -> convertSelectionComment(input)
            else -> emptyList()
        }
    }.getOrElse { emptyList() }

    private fun convertFlashCommentsExtended(
        input: PublicationAnalytic,
    ): List<ResearchCommentViewState> {
        // A missing or unparsable date drops the whole publication, even when its blocks are
        // valid.
        val publishedDate = DateParser.parseZonedDateTime(input.metadata.published) ?: return emptyList()
        val metadata = input.metadata

        return input.content.chapters.flatMap { chapter ->
            chapter.blocks.map { block ->
                val analysts = block.blockMetadata.analysts
                // Non-null view texts are joined with no separator and only the outer whitespace
                // is trimmed. For example, "Hello " and "world\n" become "Hello world".
                val value = block.views.mapNotNull { it.content.content }.joinToString(separator = "") { it }.trim()
                // The format of the first view applies to the whole joined text, even when later
                // views declare a different format.
                val format = TextFormat.from(block.views.first().content.contentFormat)
                val blockMetadata = block.blockMetadata
                val chapterMetadata = chapter.chapterMetadata
                // Block-level asset classes take priority. The chapter's list is used only when
                // the block's list is empty, and sectors below follow the same rule.
                val assetClasses = blockMetadata.assetClasses.ifEmpty {
                    chapterMetadata.assetClasses.ifEmpty { emptyList() }
                }
                val sectors = blockMetadata.sectors.ifEmpty {
                    chapterMetadata.sectors.ifEmpty { emptyList() }
                }

                // A blank block id falls back to the publication id, so several blocks without ids
                // produce states that share one id. Tags list asset classes before sectors and
                // keep only names. isFlash is true for block types such as "equity.any.flash".
                ResearchCommentViewState(
                    blockMetadata.id.takeIf { it.isNotBlank() } ?: metadata.id,
                    title = blockMetadata.title?.content.orEmpty(),
                    blockMetadata.summary?.content.orEmpty(),
                    metadata.brand,
                    listOf(ResearchCommentParagraph(title = null, FormattedText(value, format))),
                    tags = assetClasses.map { NewsCardView.Tag(it.name, null) } +
                        sectors.map { NewsCardView.Tag(it.name, null) },
                    authors = analysts.map { it.name },
                    authorsString = buildAuthorsLine(analysts, context.resources),
                    publishedDate,
                    isFlash = blockMetadata.type.endsWith(FLASH_COMMENTS_SUFFIX),
                    blockMetadata.securities.map { it.isin },
                    selection = input.additionalMetadataFields?.selection?.let { selection ->
                        ResearchCommentSelectionViewState(
                            selection.selectionBusinessId,
                            instruments = selection.instruments.map { instr ->
                                ResearchCommentSelectionInstrumentViewState(
                                    ticker = instr.ticker,
                                    classCode = instr.classCode,
                                    status = instr.status,
                                    logoUrl = instr.logoUrl,
                                    companyName = instr.companyName,
                                    isQualified = instr.isQualified,
                                    surveyCode = instr.surveyCode
                                )
                            }
                        )
                    },
                    EventType.FLASH_COMMENTS_EXTENDED,
                )
            }
        }
    }

    private fun convertRetailDaily(
        input: PublicationAnalytic,
    ): List<ResearchCommentViewState> {
        // Only the first chapter with the stories type is used and any others are ignored. If no
        // such chapter exists, the result is empty before the date is even parsed.
        val chapter = input.content.chapters.find { chapter ->
            chapter.chapterMetadata.type == RETAIL_DAILY_STORIES_TYPE
        } ?: return emptyList()
        val publishedDate = DateParser.parseZonedDateTime(input.metadata.published) ?: return emptyList()
        val metadata = input.metadata

        return chapter.blocks.mapNotNull { block ->
            val chapterMetadata = chapter.chapterMetadata
            val blockMetadata = block.blockMetadata
            // Authors come from the block-level analysts combined through pickAuthors with the
            // result of picking between the chapter and publication analysts, in that nesting
            // order.
            val analysts = pickAuthors(
                blockMetadata.analysts,
                pickAuthors(chapterMetadata.analysts, metadata.analysts)
            )
            val value = block.views.mapNotNull { it.content.content }.joinToString(separator = "") { it }.trim()
            val format = TextFormat.from(block.views.first().content.contentFormat)

            // Unlike the flash layout, the summary is always empty and tags come only from the
            // block, with no chapter fallback.
            ResearchCommentViewState(
                blockMetadata.id.takeIf { it.isNotBlank() } ?: metadata.id,
                title = blockMetadata.title?.content.orEmpty(),
                "",
                metadata.brand,
                listOf(ResearchCommentParagraph(title = null, FormattedText(value, format))),
                tags = blockMetadata.assetClasses.map { NewsCardView.Tag(it.name, null) } +
                    blockMetadata.sectors.map { NewsCardView.Tag(it.name, null) },
                authors = analysts.map { it.name },
                authorsString = buildAuthorsLine(analysts, context.resources),
                publishedDate,
                isFlash = false,
                blockMetadata.securities.map { it.isin },
                selection = input.additionalMetadataFields?.selection?.let { selection ->
                    ResearchCommentSelectionViewState(
                        selection.selectionBusinessId,
                        instruments = selection.instruments.map { instr ->
                            ResearchCommentSelectionInstrumentViewState(
                                ticker = instr.ticker,
                                classCode = instr.classCode,
                                status = instr.status,
                                logoUrl = instr.logoUrl,
                                companyName = instr.companyName,
                                isQualified = instr.isQualified,
                                surveyCode = instr.surveyCode
                            )
                        }
                    )
                },
                EventType.RETAIL_DAILY,
            )
        }
    }

    private fun convertSelectionComment(
        input: PublicationAnalytic,
    ): List<ResearchCommentViewState> {
        // Builds one paragraph per block of the first chapter. A block with no non-null view text
        // gets a null body, so its paragraph may carry only a title. The "\n" postfix is removed
        // again by trim, so "a" and "b" become "ab". A first chapter with zero blocks gives an
        // empty list, not the placeholder below, because the placeholder applies only when there
        // are no chapters at all.
        val chapterContent = input.content.chapters
            .firstOrNull()?.blocks?.map { block ->
                val value = block.views.mapNotNull { it.content.content }
                    .takeIf { value -> value.isNotEmpty() }
                    ?.joinToString(separator = "", postfix = "\n") { it }
                    ?.trim()
                // This line runs even when value is null, so a block with no views still makes
                // first() throw and the whole publication converts to an empty list.
                val format = TextFormat.from(block.views.first().content.contentFormat)

                ResearchCommentParagraph(
                    title = block.blockMetadata.title?.content,
                    value?.let { FormattedText(value, format) },
                )
            }
            // show empty state if there are no chapters
            ?: listOf(ResearchCommentParagraph(title = null, null))
        // The date is parsed only after the paragraphs are built. A failure here still returns an
        // empty list rather than a state without a date.
        val publishedDate = DateParser.parseZonedDateTime(input.metadata.published) ?: return emptyList()
        val metadata = input.metadata

        // Id, title, summary, tags, authors and securities all come from publication-level
        // metadata, since this layout has no per-block states.
        return listOf(
            ResearchCommentViewState(
                metadata.id,
                title = metadata.title.content.orEmpty(),
                metadata.summary.content.orEmpty(),
                metadata.brand,
                chapterContent,
                tags = metadata.assetClasses.map { NewsCardView.Tag(it.name, null) } +
                    metadata.sectors.map { NewsCardView.Tag(it.name, null) },
                authors = metadata.analysts.map { it.name },
                authorsString = buildAuthorsLine(metadata.analysts, context.resources),
                publishedDate,
                isFlash = false,
                metadata.securities.map { it.isin },
                selection = input.additionalMetadataFields?.selection?.let { selection ->
                    ResearchCommentSelectionViewState(
                        selection.selectionBusinessId,
                        instruments = selection.instruments.map { instr ->
                            ResearchCommentSelectionInstrumentViewState(
                                ticker = instr.ticker,
                                classCode = instr.classCode,
                                // Вот это отличие от flash и retail
                                logoUrl = mapper.buildUrl(instr.logoUrl),
                                status = instr.status,
                                companyName = instr.companyName,
                                isQualified = instr.isQualified,
                                surveyCode = instr.surveyCode
                            )
                        }
                    )
                },
                EventType.SELECTION_COMMENT,
            )
        )
    }

    /**
     * The first three types and the selection type are matched against the publication type, the
     * stories type against a chapter type, and the suffix against the end of a block type.
     */
    private companion object {
        const val FLASH_COMMENTS_EXTENDED_TYPE = "flash_comments_extended"
        const val RETAIL_DAILY_TYPE = "retail_daily"
        const val RETAIL_DAILY_STORIES_TYPE = "retail_daily.equity_stories"
        const val SELECTION_COMMENT_TYPE = "selection_comment"
        const val FLASH_COMMENTS_SUFFIX = ".any.flash"
    }
}
