/*
 * Turns one GetSelection query result into a Selection domain object in a single pass through
 * convert. Header fields are copied, and the background image path goes through the shared
 * UrlBuilder. When content exists, the analysts, the chapter metadata and each block are rebuilt,
 * and a block's views are joined into one formatted text. Each instrument is then mapped with its
 * type parsed into an enum, its logo URL defaulted to an empty string and its dd and pe indicators
 * converted through IndicatorTypes.
 */
package apollo.json.helper;

import converter.Converter;
import inv.feature.infoservice.sollevel.api.domain.model.SelectionAnalyticInstrumentType;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Analyst;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Block;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.BlockMetadata;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Chapter;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.ChapterMetadata;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Content;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.ContentTitle;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Dd;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.GetSelection;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Instrument2;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Marketdata;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Pe;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Selection2;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.Title;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery.View2;
import inv.feature.infoservice.core.domain.model.FormattedText;
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand;
import inv.feature.infoservice.core.domain.model.enums.TextFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import app.selection.IndicatorExtended;
import app.selection.MarketData;
import app.selection.Selection;
import app.selection.SelectionAnalyst;
import app.selection.SelectionAnalyticInstrument;
import app.selection.SelectionBlock;
import app.selection.SelectionBlockMetadata;
import app.selection.SelectionBlockTitle;
import app.selection.SelectionChapter;
import app.selection.SelectionChapterMetadata;
import app.selection.SelectionContent;
import app.selection.SelectionTitle;
import app.selection.SelectionView;
import url.UrlBuilder;

/**
 * Maps a full selection response into Selection: header fields, optional content with analysts
 * and chapter blocks, and the selection's instruments.
 */
public final class InstrumentDetailsMapper extends Converter<GetSelection, Selection> {
    /**
     * Resolves both the selection's background image path and every instrument's logo path; it is
     * set once in the constructor and never reassigned.
     */
    public final UrlBuilder urlMapper;

    public InstrumentDetailsMapper(UrlBuilder urlMapper) {
        this.urlMapper = urlMapper;
    }

    /**
     * selection and its instrumentMainType are dereferenced without checks, so both must be
     * non-null, while content, analysts and titles may be absent.
     */
    @Override
    public final Selection convert(GetSelection getSelection) {
        Selection2 selection = getSelection.selection;
        long id = selection.id;
        String selectionBusinessId = selection.selectionBusinessId;
        String name = selection.name;
        String description = selection.description;
        String instrumentMainType = selection.instrumentMainType.getRawValue();
        Selection2 details = getSelection.selection;
        Boolean isDividend = details.isDividend;
        PublicationBrand brand = PublicationBrand.Companion.of(details.brand);
        UrlBuilder builder = urlMapper;
        // The background URL is passed on exactly as buildUrl returns it, without the empty-string
        // default that logo URLs get below.
        String backgroundImageUrl = builder.buildUrl(details.backgroundImageUrl);
        String publishedAt = details.publishedAt;
        Content content = details.content;
        SelectionContent selectionContent;
        if (content != null) {
            Iterable<Analyst> analysts = content.analysts;
            ArrayList<SelectionAnalyst> selectionAnalysts;
            if (analysts != null) {
                // collectionSizeOrDefault uses the analysts' size when they form a Collection and
                // falls back to 10 otherwise; it only sets the initial capacity.
                selectionAnalysts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(analysts, 10));
                for (Analyst analyst : analysts) {
                    selectionAnalysts.add(new SelectionAnalyst(analyst.id, analyst.name, analyst.primary));
                }
            } else {
                // A missing analyst list stays null in SelectionContent instead of becoming an
                // empty list.
                selectionAnalysts = null;
            }
            Chapter chapter = content.chapter;
            // When content is present, its chapter and chapter metadata are dereferenced directly,
            // so the response must carry both.
            ChapterMetadata chapterMetadata = chapter.chapterMetadata;
            String chapterId = chapterMetadata.id;
            Title title = chapterMetadata.title;
            SelectionTitle selectionTitle;
            if (title != null) {
                String titleContent = title.content;
                String contentFormat = title.contentFormat;
                // SelectionTitle takes content before format, the reverse of the
                // SelectionBlockTitle call below.
                selectionTitle = new SelectionTitle(titleContent, contentFormat);
            } else {
                selectionTitle = null;
            }
            SelectionChapterMetadata selectionChapterMetadata = new SelectionChapterMetadata(chapterId, chapterMetadata.type, selectionTitle);
            Iterable<Block> blocks = chapter.blocks;
            ArrayList<SelectionBlock> selectionBlocks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(blocks, 10));
            // Blocks are mapped in order, and a null block becomes a null entry, so the result
            // keeps the same size and positions as the response list.
            for (Block block : blocks) {
                SelectionBlock selectionBlock;
                if (block != null) {
                    List<View2> views = block.views;
                    // The format of the first view applies to the whole joined text
                    TextFormat format = TextFormat.Companion.from(views.isEmpty() ? null : CollectionsKt.first(views).contentFormat);
                    ArrayList<String> viewContents = new ArrayList<>();
                    for (View2 view : views) {
                        String viewContent = view.content;
                        if (viewContent != null) {
                            viewContents.add(viewContent);
                        }
                    }
                    // An empty separator, prefix and postfix with a limit of -1 concatenate every
                    // non-null view text without truncation: views "A", null, "B" give "AB", and
                    // no views give an empty string.
                    String joinedContent = CollectionsKt.joinToString(viewContents, "", "", "", -1, "...", null);
                    FormattedText formattedText = new FormattedText(joinedContent, format);
                    BlockMetadata blockMetadata = block.blockMetadata;
                    String blockId = blockMetadata.id;
                    ContentTitle contentTitle = blockMetadata.title;
                    SelectionBlockTitle selectionBlockTitle;
                    if (contentTitle != null) {
                        String blockContentFormat = contentTitle.contentFormat;
                        String blockTitleContent = contentTitle.content;
                        // SelectionBlockTitle takes the format first, then the content.
                        selectionBlockTitle = new SelectionBlockTitle(blockContentFormat, blockTitleContent);
                    } else {
                        selectionBlockTitle = null;
                    }
                    SelectionBlockMetadata selectionBlockMetadata = new SelectionBlockMetadata(blockId, blockMetadata.type, selectionBlockTitle);
                    SelectionView selectionView = new SelectionView(formattedText);
                    List<String> blockInstruments = blockMetadata.instruments;
                    // A missing instrument list becomes an empty list, so SelectionBlock never
                    // receives null instruments.
                    if (blockInstruments == null) {
                        blockInstruments = CollectionsKt.emptyList();
                    }
                    selectionBlock = new SelectionBlock(selectionBlockMetadata, selectionView, blockInstruments);
                } else {
                    selectionBlock = null;
                }
                selectionBlocks.add(selectionBlock);
            }
            SelectionChapter selectionChapter = new SelectionChapter(selectionChapterMetadata, selectionBlocks);
            selectionContent = new SelectionContent(selectionAnalysts, selectionChapter);
        } else {
            selectionContent = null;
        }
        Iterable<Instrument2> instruments = details.instruments;
        ArrayList<SelectionAnalyticInstrument> selectionInstruments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instruments, 10));
        // instruments is iterated without a null check, so the response must always include the
        // list, even if it is empty.
        for (Instrument2 instrument2 : instruments) {
            String ticker = instrument2.ticker;
            String classcode = instrument2.classcode;
            String isin = instrument2.isin;
            // type is required. Its raw value is upper-cased in the root locale before it is
            // matched against enum constant names.
            String typeName = instrument2.type.getRawValue().toUpperCase(Locale.ROOT);
            SelectionAnalyticInstrumentType selectionAnalyticInstrumentType = SelectionAnalyticInstrumentType.UNKNOWN;
            if (typeName != null) {
                try {
                    // valueOf needs an exact constant name, which is why the raw value is
                    // upper-cased first; a value with no matching constant leaves the type as
                    // UNKNOWN.
                    selectionAnalyticInstrumentType = SelectionAnalyticInstrumentType.valueOf(typeName);
                } catch (IllegalArgumentException ignored) {
                    // unknown types stay UNKNOWN
                }
            }
            String logoUrl = builder.buildUrl(instrument2.logoUrl);
            // A null from buildUrl becomes an empty string, so SelectionAnalyticInstrument always
            // receives a non-null logo URL.
            if (logoUrl == null) {
                logoUrl = "";
            }
            String instrumentName = instrument2.instrumentName;
            String sectorName = instrument2.sectorName;
            Marketdata marketdata = instrument2.marketdata;
            // marketdata is required on every instrument, while its dd and pe indicators are
            // optional and map to null when missing.
            Dd dd = marketdata.dd;
            IndicatorExtended ddIndicator;
            if (dd != null) {
                // findIndicatorType compares the raw type with enum names exactly, case included,
                // and gives UNKNOWN for a null or unmatched value.
                ddIndicator = new IndicatorExtended(dd.name, dd.value, IndicatorTypes.findIndicatorType(dd.type), dd.period, dd.isEstimate);
            } else {
                ddIndicator = null;
            }
            Pe pe = marketdata.pe;
            IndicatorExtended peIndicator;
            if (pe != null) {
                peIndicator = new IndicatorExtended(pe.name, pe.value, IndicatorTypes.findIndicatorType(pe.type), pe.period, pe.isEstimate);
            } else {
                peIndicator = null;
            }
            MarketData marketData = new MarketData(marketdata.currentPrice, marketdata.targetPrice, marketdata.potentialGrowth, marketdata.effectiveYield, marketdata.maturityDate, marketdata.yieldDateType, marketdata.couponPercent, marketdata.offerDate, ddIndicator, peIndicator);
            // In this call sectorName comes before instrumentName, the reverse of the order in
            // which the two were read above.
            selectionInstruments.add(new SelectionAnalyticInstrument(ticker, classcode, isin, selectionAnalyticInstrumentType, logoUrl, sectorName, instrumentName, marketData, instrument2.isQualified, instrument2.surveyCode));
        }
        return new Selection(id, selectionBusinessId, name, description, instrumentMainType, isDividend, brand, backgroundImageUrl, publishedAt, selectionContent, selectionInstruments);
    }
}
