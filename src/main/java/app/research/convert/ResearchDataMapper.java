/*
 * Builds a PublicationAnalytic from one publication query result in three steps: the publication
 * metadata, then the chapter tree of chapters, blocks and views, then the publication-level
 * additional fields. The final constructor call joins the three results. Each source list is
 * copied in source order into a new ArrayList, with null elements dropped rather than kept, and
 * duplicates kept. The class has no fields, so each call depends only on its argument.
 */
package app.research.convert;

import inv.feature.infoservice.research.api.domain.model.StockMarketIndicators;
import inv.feature.infoservice.research.api.model.presentation.PublicationInstrumentStatus;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import inv.network.apollo.type.InstrumentStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

import converter.Converter;
import publication.FormattedString;
import publication.InvPublicationSelection;
import publication.InvPublicationSelectionInstrument;
import publication.InvPublicationTradeIdea;
import publication.AdditionalMetadataFields;
import publication.PublicationAnalyst;
import publication.PublicationAnalytic;
import publication.PublicationAssetClass;
import publication.PublicationBlock;
import publication.PublicationBlockMetadata;
import publication.PublicationChapter;
import publication.PublicationChapterMetadata;
import publication.PublicationCompany;
import publication.PublicationContent;
import publication.PublicationCountry;
import publication.PublicationForecastToday;
import publication.PublicationMetaData;
import publication.PublicationSector;
import publication.PublicationSecurity;
import publication.PublicationView;
import publication.CountInfo;

/**
 * Maps a query-layer publication to the presentation model; convert is its only member and builds
 * the whole target tree in one call.
 */
public final class ResearchDataMapper extends Converter<PublicationsQuery.Publication, PublicationAnalytic> {
  /**
   * The argument, its metadata, the metadata title and summary, the content and its chapter list
   * are all dereferenced without checks. A null in any of them ends the call with a
   * NullPointerException instead of a partial result.
   */
  @Override
  public PublicationAnalytic convert(PublicationsQuery.Publication from) {
    // Short alias for the metadata node, which the constructor call below reads many times.
    PublicationsQuery.Metadata from1 = from.metadata;
    // Arguments are positional and must match PublicationMetaData's parameter order. The analysts,
    // countries and asset-class lists are streamed directly, so they must be non-null. Sectors,
    // companies and securities may be null and then become Kotlin's read-only empty list, while
    // present lists become mutable ArrayLists, so callers should not rely on being able to modify
    // them. For example, analysts [x, null, y] give two PublicationAnalyst entries in the order x,
    // y.
    PublicationMetaData metadata = new PublicationMetaData(
            from1.id,
            from1.language,
            from1.published,
            from1.delayPublicationDateTime,
            from1.publishedUpdateDate,
            from1.targetInvestorQualification,
            from1.featuredTill,
            from1.type,
            from1.brand,
            new FormattedString(from1.title.content, from1.title.contentFormat),
            new FormattedString(from1.summary.content, from1.summary.contentFormat),
            (List<PublicationAnalyst>) from1.analysts.stream()
                    .map(ana -> ana != null ? new PublicationAnalyst(ana.id, ana.primary, ana.name) : null)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(ArrayList::new)),
            (List<PublicationCountry>) from1.countries.stream()
                    .map(con -> con != null ? new PublicationCountry(con.iso3) : null)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(ArrayList::new)),
            from1.sectors != null
                    ? from1.sectors.stream()
                    .map(sector -> sector != null ? new PublicationSector(sector.id, sector.name) : null)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(ArrayList::new))
                    : CollectionsKt.<PublicationSector>emptyList(),
            (List<PublicationAssetClass>)from1.assetClasses.stream()
                    .map(cla -> cla != null ? new PublicationAssetClass(cla.id, cla.name) : null)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(ArrayList::new)),
            from1.companies != null
                    ? from1.companies.stream()
                    .map(company -> company != null ? new PublicationCompany(company.id, company.name) : null)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(ArrayList::new))
                    : CollectionsKt.<PublicationCompany>emptyList(),
            from1.securities != null
                    ? from1.securities.stream()
                    .map(security -> security != null ? new PublicationSecurity(security.isin, security.bloombergCode) : null)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(ArrayList::new))
                    : CollectionsKt.<PublicationSecurity>emptyList()
    );
    // The chapter list must be non-null. Each chapter is mapped on its own, and the filter after
    // the map removes null chapters, so the output can be shorter than the input while keeping
    // relative order.
    PublicationContent content = new PublicationContent(
            from.content.chapters.stream().map(c -> {
              // Returning null here, instead of throwing, lets the Objects::nonNull filter after
              // the map drop the gap. For example, chapters [a, null, b] become [A, B].
              if (c == null)
                return null;
              // chapterMetadata and blocks must be non-null. A missing title or summary still
              // yields a FormattedString, with null content and format, so the chapter always gets
              // an object in those slots. The six classification lists fall back to empty lists,
              // but forecastToday and stockMarketIndicators stay null when absent. The chapter's
              // additional fields copy only trade idea and retail daily, and always pass null as
              // the selection.
              return new PublicationChapter(
                      new PublicationChapterMetadata(
                              c.chapterMetadata.id,
                              c.chapterMetadata.type,
                              new FormattedString(
                                      c.chapterMetadata.title != null ? c.chapterMetadata.title.content : null,
                                      c.chapterMetadata.title != null ? c.chapterMetadata.title.contentFormat : null
                              ),
                              new FormattedString(
                                      c.chapterMetadata.summary != null ? c.chapterMetadata.summary.content : null,
                                      c.chapterMetadata.summary != null ? c.chapterMetadata.summary.contentFormat : null
                              ),
                              c.chapterMetadata.analysts != null
                                      ? c.chapterMetadata.analysts.stream().map(a -> a != null ? new PublicationAnalyst(a.id, a.primary, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                      : CollectionsKt.<PublicationAnalyst>emptyList(),
                              c.chapterMetadata.countries != null
                                      ? c.chapterMetadata.countries.stream().map(a -> a != null ? new PublicationCountry(a.iso3) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                      : CollectionsKt.<PublicationCountry>emptyList(),
                              c.chapterMetadata.sectors != null
                                      ? c.chapterMetadata.sectors.stream().map(a -> a != null ? new PublicationSector(a.id, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                      : CollectionsKt.<PublicationSector>emptyList(),
                              c.chapterMetadata.assetClasses != null
                                      ? c.chapterMetadata.assetClasses.stream().map(a -> a != null ? new PublicationAssetClass(a.id, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                      : CollectionsKt.<PublicationAssetClass>emptyList(),
                              c.chapterMetadata.companies != null
                                      ? c.chapterMetadata.companies.stream().map(a -> a != null ? new PublicationCompany(a.id, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                      : CollectionsKt.<PublicationCompany>emptyList(),
                              c.chapterMetadata.securities != null
                                      ? c.chapterMetadata.securities.stream().map(a -> a != null ? new PublicationSecurity(a.isin, a.bloombergCode) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                      : CollectionsKt.<PublicationSecurity>emptyList(),
                              c.chapterMetadata.published,
                              c.chapterMetadata.forecastToday != null
                                      ? (new PublicationForecastToday(c.chapterMetadata.forecastToday.value, c.chapterMetadata.forecastToday.direction))
                                      : null,
                              c.chapterMetadata.stockMarketIndicators != null
                                      ? (c.chapterMetadata.stockMarketIndicators.stream().map(m -> m != null
                                      ? new StockMarketIndicators(m.name, m.classCode, m.logoUrl, m.currentPrice, m.currentPriceChange, m.monthPriceChange, m.yearPriceChange)
                                      : null ).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new)))
                                      : null
                              ),
                              c.blocks.stream().map(b -> {
                                // Null blocks are skipped in the same way as null chapters,
                                // keeping the order of the remaining blocks.
                                if (b == null)
                                  return null;
                                // Block metadata repeats the chapter-metadata mapping without
                                // forecast and indicators: formatted title and summary are always
                                // created, and absent classification lists become empty. The
                                // block's views list is streamed without a check, so it must be
                                // present.
                                return new PublicationBlock(
                                        new PublicationBlockMetadata(
                                                b.blockMetadata.id,
                                                b.blockMetadata.type,
                                                new FormattedString(
                                                        b.blockMetadata.title != null ? b.blockMetadata.title.content : null,
                                                        b.blockMetadata.title != null ? b.blockMetadata.title.contentFormat : null
                                                ),
                                                new FormattedString(
                                                        b.blockMetadata.summary != null ? b.blockMetadata.summary.content : null,
                                                        b.blockMetadata.summary != null ? b.blockMetadata.summary.contentFormat : null
                                                ),
                                                b.blockMetadata.analysts != null
                                                        ? b.blockMetadata.analysts.stream().map(a -> a != null ? new PublicationAnalyst(a.id, a.primary, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                                        : CollectionsKt.<PublicationAnalyst>emptyList(),
                                                b.blockMetadata.countries != null
                                                        ? b.blockMetadata.countries.stream().map(a -> a != null ? new PublicationCountry(a.iso3) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                                        : CollectionsKt.<PublicationCountry>emptyList(),
                                                b.blockMetadata.sectors != null
                                                        ? b.blockMetadata.sectors.stream().map(a -> a != null ? new PublicationSector(a.id, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                                        : CollectionsKt.<PublicationSector>emptyList(),
                                                b.blockMetadata.assetClasses != null
                                                        ? b.blockMetadata.assetClasses.stream().map(a -> a != null ? new PublicationAssetClass(a.id, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                                        : CollectionsKt.<PublicationAssetClass>emptyList(),
                                                b.blockMetadata.companies != null
                                                        ? b.blockMetadata.companies.stream().map(a -> a != null ? new PublicationCompany(a.id, a.name) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                                        : CollectionsKt.<PublicationCompany>emptyList(),
                                                b.blockMetadata.securities != null
                                                        ? b.blockMetadata.securities.stream().map(a -> a != null ? new PublicationSecurity(a.isin, a.bloombergCode) : null).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                                        : CollectionsKt.<PublicationSecurity>emptyList(),
                                                b.blockMetadata.published
                                        ),
                                        b.views.stream().map(v -> {
                                          // A null view is dropped by the filter that follows, so
                                          // a block with only null views ends up with an empty
                                          // view list.
                                          if (v == null)
                                            return null;

                                          // Each view must carry non-null content, since its text
                                          // and format are read directly into the FormattedString.
                                          return new PublicationView(new FormattedString(v.content.content, v.content.contentFormat));
                                        }).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
                                );
                              }).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new)),
                              c.additionalMetadataFields != null
                                      ? new AdditionalMetadataFields(
                                      c.additionalMetadataFields.tradeIdea != null ?
                                              new InvPublicationTradeIdea(
                                                      c.additionalMetadataFields.tradeIdea.tradeIdeaAction,
                                                      c.additionalMetadataFields.tradeIdea.closingIdeaID,
                                                      c.additionalMetadataFields.tradeIdea.tradeIdeaType,
                                                      c.additionalMetadataFields.tradeIdea.horizonTime,
                                                      c.additionalMetadataFields.tradeIdea.targetLevel,
                                                      c.additionalMetadataFields.tradeIdea.targetPriceCurrency
                                              ) : null,
                                      c.additionalMetadataFields.retailDaily != null
                                              ? new CountInfo(c.additionalMetadataFields.retailDaily.investMood)
                                              : null,
                                      null)
                                      : null
              );
            }).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new)));

    // Stays null when the publication has no additional fields, and that null becomes the third
    // argument of the result.
    AdditionalMetadataFields additionalMetadataFields = null;
    // Everything below runs only when the publication has additional fields; the trade idea and
    // retail daily inside may still be absent.
    if (from.additionalMetadataFields != null) {
      // Stays null unless the source has a selection. It is built first so it can be passed as the
      // third constructor argument below.
      InvPublicationSelection selection = null;

      // Once a selection exists, its instruments list is streamed without a check and must be
      // non-null. The instruments keep their source order, minus null entries.
      if (from.additionalMetadataFields.selection != null)
        selection = new InvPublicationSelection(
                from.additionalMetadataFields.selection.selectionBusinessId,
                from.additionalMetadataFields.selection.instruments.stream().map(i -> {
                  // Null instruments are skipped like the other null list elements.
                  if (i == null)
                    return null;

                  // Only the statuses NEW and DELETE carry over to the matching
                  // PublicationInstrumentStatus. A null status, or any other InstrumentStatus
                  // constant, becomes null, and the instrument is still kept. For example,
                  // statuses [NEW, null, DELETE] map to [NEW, null, DELETE].
                  return new InvPublicationSelectionInstrument(
                          i.ticker,
                          i.classcode,
                          i.status != null
                                  ? (i.status == InstrumentStatus.NEW
                                  ? PublicationInstrumentStatus.NEW
                                  : (i.status == InstrumentStatus.DELETE ? PublicationInstrumentStatus.DELETE : null))
                                  : null,
                          i.logoUrl,
                          i.instrumentName,
                          i.isQualified,
                          i.surveyCode
                  );
                }).filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new))
        );

      // Uses the same trade idea and retail daily mapping as the chapter level, each null when its
      // source is absent. Unlike the chapter version, it fills the third slot with the selection
      // built above.
      additionalMetadataFields = new AdditionalMetadataFields(
              from.additionalMetadataFields.tradeIdea != null ?
                      new InvPublicationTradeIdea(
                              from.additionalMetadataFields.tradeIdea.tradeIdeaAction,
                              from.additionalMetadataFields.tradeIdea.closingIdeaID,
                              from.additionalMetadataFields.tradeIdea.tradeIdeaType,
                              from.additionalMetadataFields.tradeIdea.horizonTime,
                              from.additionalMetadataFields.tradeIdea.targetLevel,
                              from.additionalMetadataFields.tradeIdea.targetPriceCurrency
                      ) : null,
              from.additionalMetadataFields.retailDaily != null
                      ? new CountInfo(from.additionalMetadataFields.retailDaily.investMood)
                      : null,
              selection
      );
    }

    // Joins the three parts. metadata and content are always non-null here, while
    // additionalMetadataFields is null when the source had none.
    return new PublicationAnalytic(metadata, content, additionalMetadataFields);
  }
}
