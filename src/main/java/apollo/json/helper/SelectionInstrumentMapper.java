/*
 * Turns one GetSelectionInstrument query result into a SelectionInstrumentRs holding the main
 * type, optional chapter content, one instrument and a brand. convert first rebuilds the chapter
 * metadata with its securities, and each block's title and joined view text. It then maps the
 * single instrument with its logo URL and dd and pe indicators, and finally reads the brand from
 * the top level of the input. Title parts that are null become empty strings, and blocks are read
 * without null checks.
 */
package apollo.json.helper;

import converter.Converter;
import inv.feature.infoservice.sollevel.api.domain.model.SelectionAnalyticInstrumentType;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.Block;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.BlockMetadata;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.BlockTitle;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.ChapterMetadata;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.ChapterTitle;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.Content;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.Dd;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.GetSelectionInstrument;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.Instrument2;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.Marketdata;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.Pe;
import app.selection.Securities;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.View2;
import inv.feature.infoservice.core.domain.model.FormattedText;
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand;
import inv.feature.infoservice.core.domain.model.enums.TextFormat;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.selection.IndicatorExtended;
import app.selection.InstrumentBlock;
import app.selection.InstrumentContent;
import app.selection.InstrumentTitle;
import app.selection.MarketData;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery.Securities2;
import app.selection.SelectionAnalyticInstrument;
import app.selection.SelectionInstrumentBlockMetadata;
import app.selection.SelectionInstrumentChapterMetadata;
import app.selection.SelectionInstrumentRs;
import app.selection.SelectionInstrumentView;
import url.UrlBuilder;

/**
 * Converts the single-instrument query result to SelectionInstrumentRs; its only state is the
 * UrlBuilder used for the logo path.
 */
public final class SelectionInstrumentMapper extends Converter<GetSelectionInstrument, SelectionInstrumentRs> {
    public final UrlBuilder urlMapper;

    public SelectionInstrumentMapper(UrlBuilder urlMapper) {
        this.urlMapper = urlMapper;
    }

    /**
     * input.instrumentMainType and input.instrument are dereferenced without checks and must be
     * present; a null content leaves instrumentContent null.
     */
    @Override
    public final SelectionInstrumentRs convert(GetSelectionInstrument input) {
        String instrumentMainType = input.instrumentMainType.getRawValue();
        Content content = input.content;
        InstrumentContent instrumentContent;
        if (content != null) {
            ChapterMetadata chapterMetadata = content.chapterMetadata;
            String id = chapterMetadata.id;
            ChapterTitle title = chapterMetadata.title;
            InstrumentTitle instrumentTitle;
            if (title != null) {
                String contentFormat = title.contentFormat;
                // Null title parts become empty strings, so InstrumentTitle never gets a null
                // format or content, but a missing title as a whole still yields a null
                // InstrumentTitle.
                if (contentFormat == null) {
                    contentFormat = "";
                }
                String titleContent = title.content;
                if (titleContent == null) {
                    titleContent = "";
                }
                instrumentTitle = new InstrumentTitle(contentFormat, titleContent);
            } else {
                instrumentTitle = null;
            }
            Securities2 securities = chapterMetadata.securities;
            // securities must be present whenever chapter metadata is, and only its isin and
            // bloombergCode are carried over.
            Securities securities2 = new Securities(securities.isin, securities.bloombergCode);
            SelectionInstrumentChapterMetadata selectionInstrumentChapterMetadata = new SelectionInstrumentChapterMetadata(id, chapterMetadata.type, instrumentTitle, securities2);
            Iterable<Block> blocks = content.blocks;
            ArrayList<InstrumentBlock> instrumentBlocks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(blocks, 10));
            for (Block block : blocks) {
                // Each block and its metadata are dereferenced directly, so a null block in the
                // response list throws NullPointerException here.
                BlockMetadata blockMetadata = block.blockMetadata;
                String blockId = blockMetadata.id;
                BlockTitle blockTitle = blockMetadata.title;
                InstrumentTitle instrumentBlockTitle;
                if (blockTitle != null) {
                    String blockContentFormat = blockTitle.contentFormat;
                    if (blockContentFormat == null) {
                        blockContentFormat = "";
                    }
                    String blockTitleContent = blockTitle.content;
                    if (blockTitleContent == null) {
                        blockTitleContent = "";
                    }
                    // The block title follows the same empty-string rule as the chapter title
                    // above.
                    instrumentBlockTitle = new InstrumentTitle(blockContentFormat, blockTitleContent);
                } else {
                    instrumentBlockTitle = null;
                }
                SelectionInstrumentBlockMetadata selectionInstrumentBlockMetadata = new SelectionInstrumentBlockMetadata(blockId, blockMetadata.type, instrumentBlockTitle);
                ArrayList<String> viewContents = new ArrayList<>();
                List<View2> views = block.views;
                for (View2 view : views) {
                    String viewContent = view.content;
                    if (viewContent != null) {
                        viewContents.add(viewContent);
                    }
                }
                // Null view texts were skipped above, and the rest are joined with nothing between
                // them: views "x" and null give "x".
                String joinedContent = CollectionsKt.joinToString(viewContents, "", "", "", -1, "...", null);
                // The format of the first view applies to the whole joined text
                TextFormat format = TextFormat.Companion.from(views.isEmpty() ? null : CollectionsKt.first(views).contentFormat);
                instrumentBlocks.add(new InstrumentBlock(selectionInstrumentBlockMetadata, new SelectionInstrumentView(new FormattedText(joinedContent, format))));
            }
            instrumentContent = new InstrumentContent(selectionInstrumentChapterMetadata, instrumentBlocks);
        } else {
            instrumentContent = null;
        }
        Instrument2 instrument2 = input.instrument;
        String ticker = instrument2.ticker;
        String classcode = instrument2.classcode;
        String isin = instrument2.isin;
        // A null from buildUrl becomes an empty string.
        String logoUrl = urlMapper.buildUrl(instrument2.logoUrl);
        if (logoUrl == null) {
            logoUrl = "";
        }
        String sectorName = instrument2.sectorName;
        String instrumentName = instrument2.instrumentName;
        Marketdata marketdata = instrument2.marketdata;
        Dd dd = marketdata.dd;
        IndicatorExtended ddIndicator;
        if (dd != null) {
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
        // The instrument type is passed as UNKNOWN for every result; no type is read from this
        // query's instrument data.
        SelectionAnalyticInstrument instrument = new SelectionAnalyticInstrument(ticker, classcode, isin, SelectionAnalyticInstrumentType.UNKNOWN, logoUrl, sectorName, instrumentName, marketData, instrument2.isQualified, instrument2.surveyCode);
        // The brand comes from the top level of the input, not from the instrument.
        PublicationBrand brand = PublicationBrand.Companion.of(input.brand);
        return new SelectionInstrumentRs(
                instrumentMainType,
                instrumentContent,
                instrument,
                brand
        );
    }
}
