/*
 * Builds an AnalyticCategoryDetail from a static instrument response plus market data supplied by
 * the caller. mapInstrument takes the first instrument entry and wraps its identity, resolved logo
 * path and main type into a SolleVelInstrument. It turns each content block into a title text
 * paired with the joined text of the block's views. The chapter title defaults to an empty string,
 * and the brand is the same fixed PublicationBrand constant for every result.
 */
package apollo.json.helper;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData;
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionInstrumentStaticResponse;
import inv.feature.infoservice.core.domain.model.FormattedText;
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand;
import inv.feature.infoservice.core.domain.model.enums.TextFormat;
import inv.network.entity.enums.MainType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.format3.PathResolver;
import app.selection.AnalyticCategoryDetail;

public final class SelectionInstrumentStaticMapper {
    /**
     * Resolves the instrument's logo path; set once in the constructor.
     */
    public final PathResolver urlMapper;

    public SelectionInstrumentStaticMapper(PathResolver urlMapper) {
        this.urlMapper = urlMapper;
    }

    /**
     * Only the first entry of getSelectionInstruments() is used, and an empty list makes first
     * throw NoSuchElementException. The list argument goes to SolleVelInstrument as
     * given.
     */
    public final AnalyticCategoryDetail mapInstrument(GetSelectionInstrumentStaticResponse question, List<? extends SolleVelMarketData> list) {
        GetSelectionInstrumentStaticResponse.InstrumentStaticResponse next = CollectionsKt.first(question.getSelectionInstruments());
        SolleVelInstrument solleVelInstrument = new SolleVelInstrument(next.getInstrument().getTicker(), next.getInstrument().getClassCode(), next.getInstrument().getIsin(), this.urlMapper.resolve(next.getInstrument().getLogoUrl()), next.getInstrument().getInstrumentName(), MainType.Companion.of(next.getInstrumentMainType()), next.getInstrument().isQualified(), next.getInstrument().getSurveyCode(), list);
        // getContent() and getChapterMetadata() are called without checks, so both must be present
        // on the first entry.
        GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.Title title = next.getContent().getChapterMetadata().getTitle();
        // A missing title and a title without content both give an empty chapter title.
        String chapterTitle = title != null ? title.getContent() : null;
        if (chapterTitle == null) {
            chapterTitle = "";
        }
        Iterable<GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.Block> blocks = next.getContent().getBlocks();
        ArrayList<AnalyticCategoryDetail.TextBlock> textBlocks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(blocks, 10));
        for (GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.Block block : blocks) {
            GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.Title blockTitle = block.getBlockMetadata().getTitle();
            // The block title's content becomes the first text of the TextBlock, in the title's
            // own contentFormat, so a block without a title gets empty text whose format is
            // derived from a null value.
            String content = blockTitle != null ? blockTitle.getContent() : null;
            if (content == null) {
                content = "";
            }
            GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.Title formatTitle = block.getBlockMetadata().getTitle();
            FormattedText formattedText = new FormattedText(content, TextFormat.Companion.from(formatTitle != null ? formatTitle.getContentFormat() : null));
            Iterable<GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.View> views = block.getViews();
            ArrayList<String> viewContents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(views, 10));
            for (GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.View it : views) {
                // View texts are added as they are, with no null filter, so the list keeps one
                // entry per view.
                viewContents.add(it.getContent());
            }
            String joinedContent = CollectionsKt.joinToString(viewContents, "", "", "", -1, "...", null);
            // The body format comes from the first view, or from null when the block has no views.
            GetSelectionInstrumentStaticResponse.InstrumentStaticResponse.Content.View view = CollectionsKt.firstOrNull(block.getViews());
            String contentFormat = view != null ? view.getContentFormat() : null;
            textBlocks.add(new AnalyticCategoryDetail.TextBlock(formattedText, new FormattedText(joinedContent, TextFormat.Companion.from(contentFormat))));
        }
        return new AnalyticCategoryDetail(solleVelInstrument, chapterTitle, textBlocks, PublicationBrand.SberCIB.INSTANCE);
    }
}
