/*
 * Builds one shared CompositePlugin during static initialization, pairing each feed screen model
 * class with a string key and each section model class with a dotted key plus a
 * ConstantComponentFactory. Each factory receives exactly one binder or renderer instance, created
 * while the class initializes. The screen bindings go into the first list and the section bindings
 * into the second, and both are handed to the CompositePlugin constructor together. Reading the
 * static field is what runs this setup, so every binder constructor executes then, before any
 * screen or section lookup can use the plugin.
 */
package app.feed.sections;

import inv.feature.feed.composite.api.composite.model.screen.FavoritePublicationsScreen;
import inv.feature.feed.composite.api.composite.model.screen.FeedScreen;
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreen;
import inv.feature.feed.composite.api.composite.model.screen.FiltersScreen;
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreen;
import inv.feature.feed.composite.api.composite.model.screen.PublicationScreen;
import inv.feature.feed.composite.api.composite.model.section.AudioContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.AuthorSection;
import inv.feature.feed.composite.api.composite.model.section.BreakContentItemSection;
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
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSection;
import inv.feature.feed.composite.api.composite.model.section.PublicationTitleSection;
import inv.feature.feed.composite.api.composite.model.section.ReactionsToolbarSection;
import inv.feature.feed.composite.api.composite.model.section.SelectionCommentContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.SimilarPublicationsSection;
import inv.feature.feed.composite.api.composite.model.section.TableContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.TextContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.TopInstrumentsSection;
import inv.feature.feed.composite.api.composite.model.section.VideoContentItemSection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.feed.sections2.BlockSectionRenderer;
import app.feed.sections2.ButtonSectionRenderer;
import app.feed.sections2.ChipsSectionRenderer;
import app.feed.sections2.ContentSectionRenderer;
import app.feed.sections2.ContentSectionRenderer2;
import app.feed.sections2.FeedSectionBinder;
import app.feed.sections2.FeedSectionRenderer;
import app.feed.sections2.ForecastSectionBinder;
import app.feed.sections2.InstrumentAndHintBinder;
import app.feed.sections2.MarketIndicatorSectionBinder;
import app.feed.sections2.PortfolioPublicationsBinder;
import app.feed.sections2.PublicationSectionBinder;
import app.feed.sections2.TopInstrumentsBinder;

import plugin.CompositePlugin;
import plugin.ScreenBinding;
import plugin.SectionBinding;

import app.section.ConstantComponentFactory;

/**
 * Holds no instance state or methods, so all use goes through the static field; the implicit
 * public constructor produces an object with nothing to call.
 */
public final class FeedSectionRegistry {

    /**
     * Assigned exactly once, in the static block, so its first read forces construction of 6
     * screen bindings, 25 section bindings and 25 binder objects in one go. If any binder
     * constructor throws, Java reports ExceptionInInitializerError on that first access and
     * NoClassDefFoundError on later ones, and the registry is never available. Adding a section
     * therefore means adding both the import and one SectionBinding entry to the list.
     */
    public static final CompositePlugin registry;

    static {
        // Keys are not derived from class names: ProviderScreen is registered as
        // "publicationProvider" and FiltersScreen as "ixreTra". Renaming a class leaves its
        // key unchanged, while editing a key changes what the screen is registered under. All six
        // keys are distinct.
        List screens = CollectionsKt.listOf(new ScreenBinding[]{new ScreenBinding(FeedScreen.class, "feed"), new ScreenBinding(PublicationScreen.class, "publication"), new ScreenBinding(FavoritePublicationsScreen.class, "favoritePublications"), new ScreenBinding(FilteredFeedScreen.class, "filteredFeed"), new ScreenBinding(ProviderScreen.class, "publicationProvider"), new ScreenBinding(FiltersScreen.class, "ixreTra")});
        // All 25 sections are built (the first commit's list, moved unchanged, is in wip
        // FeedSectionRegistryOutlines).
        // Each section model class is paired with a dotted key and a factory wrapping one binder
        // built here. Feed-level sections use the "newsfeed." prefix, publication parts use
        // "publication.", and body items use "publication.content.". Some keys are plural where
        // the class is singular, such as "publication.content.images" and "publication.authors",
        // so copy them exactly. Several binder classes are reused with different integer
        // arguments. Every class and argument pair occurs only once, so no two keys share the same
        // binder configuration.
        List sections = CollectionsKt.listOf(new SectionBinding(PublicationPreviewSection.class, "newsfeed.publicationPreview", new ConstantComponentFactory(new PublicationSectionBinder(1))), new SectionBinding(VideoContentItemSection.class, "publication.content.videos", new ConstantComponentFactory(new ContentSectionRenderer2(1))), new SectionBinding(BreakContentItemSection.class, "publication.content.break", new ConstantComponentFactory(new BlockSectionRenderer(0))), new SectionBinding(AuthorSection.class, "publication.authors", new ConstantComponentFactory(new FeedSectionRenderer(0))),
                new SectionBinding(LastReviewSection.class, "newsfeed.lastReview", new ConstantComponentFactory(new PublicationSectionBinder(0))),
                new SectionBinding(NewsCarouselSection.class, "newsfeed.newsCarousel", new ConstantComponentFactory(new FeedSectionRenderer(2))),
                new SectionBinding(FilterCategorySection.class, "newsfeed.filterCategory", new ConstantComponentFactory(new FeedSectionRenderer(1))),
                new SectionBinding(ButtonContentItemSection.class, "publication.content.button", new ConstantComponentFactory(new ButtonSectionRenderer(0))),
                new SectionBinding(DisclaimerSection.class, "publication.disclaimer", new ConstantComponentFactory(new FeedSectionBinder(0))),
                new SectionBinding(TextContentItemSection.class, "publication.content.text", new ConstantComponentFactory(new ContentSectionRenderer(2))),
                new SectionBinding(HeaderContentItemSection.class, "publication.content.header", new ConstantComponentFactory(new BlockSectionRenderer(1))),
                new SectionBinding(MarkdownContentItemSection.class, "publication.content.markdown", new ConstantComponentFactory(new FeedSectionBinder(1))),
                new SectionBinding(ImageContentItemSection.class, "publication.content.images", new ConstantComponentFactory(new ContentSectionRenderer2(0))),
                new SectionBinding(PublicationTitleSection.class, "publication.title", new ConstantComponentFactory(new ContentSectionRenderer(1))),
                new SectionBinding(ChipsSection.class, "publication.chips", new ConstantComponentFactory(new ChipsSectionRenderer(0))),
                new SectionBinding(PortfolioPublicationsSection.class, "newsfeed.portfolioPublications", new ConstantComponentFactory(new PortfolioPublicationsBinder())),
                new SectionBinding(TopInstrumentsSection.class, "newsfeed.topInstruments", new ConstantComponentFactory(new TopInstrumentsBinder())),
                new SectionBinding(TableContentItemSection.class, "publication.content.table", new ConstantComponentFactory(new FeedSectionBinder(2))),
                new SectionBinding(AudioContentItemSection.class, "publication.content.audios", new ConstantComponentFactory(new ContentSectionRenderer(0))),
                new SectionBinding(InstrumentContentItemSection.class, "publication.content.instruments", new ConstantComponentFactory(new InstrumentAndHintBinder(0))),
                new SectionBinding(ReactionsToolbarSection.class, "publication.reactionsToolbar", new ConstantComponentFactory(new BlockSectionRenderer(2))),
                new SectionBinding(SimilarPublicationsSection.class, "publication.similarPublications", new ConstantComponentFactory(new PublicationSectionBinder(2))),
                new SectionBinding(ForecastContentItemSection.class, "publication.content.forecast", new ConstantComponentFactory(new ForecastSectionBinder())),
                new SectionBinding(SelectionCommentContentItemSection.class, "publication.content.selectionComment", new ConstantComponentFactory(new ButtonSectionRenderer(1))),
                new SectionBinding(MarketIndicatorContentItemSection.class, "publication.content.marketIndicator", new ConstantComponentFactory(new MarketIndicatorSectionBinder())));
        // Only the screen and section lists vary here; the container and type-adapter lists are
        // left empty.
        registry = new CompositePlugin(screens, sections, CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }

}
