/*
 * Builds, in a static initializer, a list of 25 section bindings for the feed plugin, each tying a
 * section model class to a string key and to a ConstantComponentFactory that wraps one renderer or
 * binder object. Keys beginning "newsfeed." cover sections such as the last review, news carousel,
 * top instruments and filter category, while keys beginning "publication." cover a publication's
 * title, content items, chips, authors, disclaimer, reactions toolbar and similar publications.
 * The list is made with Kotlin's CollectionsKt.listOf, so it holds the bindings in the order they
 * are written.
 */
package app.feed.sections;

import inv.feature.feed.composite.api.composite.model.section.AudioContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.ButtonContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.ChipsSection;
import inv.feature.feed.composite.api.composite.model.section.DisclaimerSection;
import inv.feature.feed.composite.api.composite.model.section.FilterCategorySection;
import inv.feature.feed.composite.api.composite.model.section.ForecastContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.HeaderContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.ImageContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.LastReviewSection;
import inv.feature.feed.composite.api.composite.model.section.MarkdownContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.MarketIndicatorContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.NewsCarouselSection;
import inv.feature.feed.composite.api.composite.model.section.PortfolioPublicationsSection;
import inv.feature.feed.composite.api.composite.model.section.PublicationTitleSection;
import inv.feature.feed.composite.api.composite.model.section.ReactionsToolbarSection;
import inv.feature.feed.composite.api.composite.model.section.SelectionCommentContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.SimilarPublicationsSection;
import inv.feature.feed.composite.api.composite.model.section.TableContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.TextContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.TopInstrumentsSection;
import app.feed.sections2.ButtonSectionRenderer;
import app.feed.sections2.ChipsSectionRenderer;
import app.feed.sections2.ContentSectionRenderer;
import app.feed.sections2.FeedSectionBinder;
import app.feed.sections2.ForecastSectionBinder;
import app.feed.sections2.InstrumentAndHintBinder;
import app.feed.sections2.MarketIndicatorSectionBinder;
import app.feed.sections2.PortfolioPublicationsBinder;
import app.feed.sections2.TopInstrumentsBinder;

import java.util.List;

import kotlin.collections.CollectionsKt;

import plugin.SectionBinding;

import app.section.ConstantComponentFactory;

/**
 * Moved unchanged out of app/feed/sections/FeedSectionRegistry.java: the static initializer's full
 * list of the feed plugin's 25 section bindings. FeedSectionRegistry registers the publication
 * preview, video, break, authors, button, disclaimer, text, header, markdown, images, title, chips, forecast and market indicator sections, whose renderer cases are built; each other binding goes back
 * into its list when its section model, JSON adapter and renderer case compile.
 */
final class FeedSectionRegistryOutlines {
    static {
        // Several renderer classes are shared across bindings and told apart only by the int
        // passed to their constructor. For example, FeedSectionRenderer(0), (1) and (2) serve
        // AuthorSection, FilterCategorySection and NewsCarouselSection, matching the kinds 0, 1
        // and 2 that FeedSectionRendererOutlines switches on. In the same way,
        // ContentSectionRenderer 0/1/2 serve audios, title and text, BlockSectionRenderer 0/1/2
        // serve break, header and reactions toolbar, and FeedSectionBinder 0/1/2 serve disclaimer,
        // markdown and table. Changing or reusing a number moves that section to another branch.
        // The four binders built without an argument each serve one section alone.
        List sections = CollectionsKt.listOf(new SectionBinding(LastReviewSection.class, "newsfeed.lastReview", new ConstantComponentFactory(new PublicationSectionBinder(0))), new SectionBinding(PublicationPreviewSection.class, "newsfeed.publicationPreview", new ConstantComponentFactory(new PublicationSectionBinder(1))), new SectionBinding(NewsCarouselSection.class, "newsfeed.newsCarousel", new ConstantComponentFactory(new FeedSectionRenderer(2))), new SectionBinding(PortfolioPublicationsSection.class, "newsfeed.portfolioPublications", new ConstantComponentFactory(new PortfolioPublicationsBinder())), new SectionBinding(TopInstrumentsSection.class, "newsfeed.topInstruments", new ConstantComponentFactory(new TopInstrumentsBinder())), new SectionBinding(FilterCategorySection.class, "newsfeed.filterCategory", new ConstantComponentFactory(new FeedSectionRenderer(1))), new SectionBinding(PublicationTitleSection.class, "publication.title", new ConstantComponentFactory(new ContentSectionRenderer(1))), new SectionBinding(TextContentItemSection.class, "publication.content.text", new ConstantComponentFactory(new ContentSectionRenderer(2))), new SectionBinding(HeaderContentItemSection.class, "publication.content.header", new ConstantComponentFactory(new BlockSectionRenderer(1))), new SectionBinding(MarkdownContentItemSection.class, "publication.content.markdown", new ConstantComponentFactory(new FeedSectionBinder(1))), new SectionBinding(TableContentItemSection.class, "publication.content.table", new ConstantComponentFactory(new FeedSectionBinder(2))), new SectionBinding(InstrumentContentItemSection.class, "publication.content.instruments", new ConstantComponentFactory(new InstrumentAndHintBinder(0))), new SectionBinding(ImageContentItemSection.class, "publication.content.images", new ConstantComponentFactory(new ContentSectionRenderer2(0))), new SectionBinding(ButtonContentItemSection.class, "publication.content.button", new ConstantComponentFactory(new ButtonSectionRenderer(0))), new SectionBinding(BreakContentItemSection.class, "publication.content.break", new ConstantComponentFactory(new BlockSectionRenderer(0))), new SectionBinding(AudioContentItemSection.class, "publication.content.audios", new ConstantComponentFactory(new ContentSectionRenderer(0))), new SectionBinding(VideoContentItemSection.class, "publication.content.videos", new ConstantComponentFactory(new ContentSectionRenderer2(1))), new SectionBinding(ChipsSection.class, "publication.chips", new ConstantComponentFactory(new ChipsSectionRenderer(0))), new SectionBinding(AuthorSection.class, "publication.authors", new ConstantComponentFactory(new FeedSectionRenderer(0))), new SectionBinding(DisclaimerSection.class, "publication.disclaimer", new ConstantComponentFactory(new FeedSectionBinder(0))), new SectionBinding(ReactionsToolbarSection.class, "publication.reactionsToolbar", new ConstantComponentFactory(new BlockSectionRenderer(2))), new SectionBinding(SimilarPublicationsSection.class, "publication.similarPublications", new ConstantComponentFactory(new PublicationSectionBinder(2))), new SectionBinding(ForecastContentItemSection.class, "publication.content.forecast", new ConstantComponentFactory(new ForecastSectionBinder())), new SectionBinding(SelectionCommentContentItemSection.class, "publication.content.selectionComment", new ConstantComponentFactory(new ButtonSectionRenderer(1))), new SectionBinding(MarketIndicatorContentItemSection.class, "publication.content.marketIndicator", new ConstantComponentFactory(new MarketIndicatorSectionBinder())));
    }
}
