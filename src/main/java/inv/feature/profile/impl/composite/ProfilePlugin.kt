/*
 * Registers the profile feature with the composite layout system: createPlugin returns one
 * CompositePlugin that pairs each model class with a template id string. It lists three screen
 * models and nine section models. Each section binding also carries a component factory. Eight of
 * those factories wrap a single renderer object. The account-logo section instead goes through
 * ProfilePluginFactory, which builds a new binder from a host and a cell container on every call.
 */
package inv.feature.profile.impl.composite

import app.section.ConstantComponentFactory
import app.section.LambdaComponentFactory
import inv.feature.profile.impl.composite.model.AccountLogoSimpleSection
import inv.feature.profile.impl.composite.model.ProfileAccountAlertContentSection
import inv.feature.profile.impl.composite.model.ProfileAccountCheckableSection
import inv.feature.profile.impl.composite.model.ProfileAccountDividerSection
import inv.feature.profile.impl.composite.model.ProfileAccountHintBannerSection
import inv.feature.profile.impl.composite.model.ProfileAccountHintButtonsSection
import inv.feature.profile.impl.composite.model.ProfileAccountSimpleButtonsSection
import inv.feature.profile.impl.composite.model.ProfileAccountSimpleSection
import inv.feature.profile.impl.composite.model.ProfileSimpleCardSection
import inv.feature.profile.impl.composite.model.screen.ProfileAccountDetailsScreen
import inv.feature.profile.impl.composite.model.screen.ProfileAgreementsScreen
import inv.feature.profile.impl.composite.model.screen.ProfileErrorScreen
import plugin.CompositePlugin
import plugin.ScreenBinding
import plugin.SectionBinding
import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ButtonSectionRenderer
import app.feed.sections2.ChipsSectionRenderer
import app.feed.sections2.ContentSectionRenderer
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionBinder
import app.feed.sections2.FeedSectionRenderer
import app.feed.sections2.InstrumentAndHintBinder

/**
 * A new plugin object, with new renderer objects, is built on every call, so each call returns
 * separate instances. Template ids are plain strings, so a typo or a changed id is not caught at
 * compile time. Screen ids share the "profile." prefix and section ids share the "agreement."
 * prefix. Adding a section type means adding its model class, its template id and a factory to
 * this list.
 */
public fun createPlugin(): CompositePlugin = CompositePlugin(
    screens = listOf(
        ScreenBinding(
            screen = ProfileAccountDetailsScreen::class.java,
            templateId = "profile.agreementDetails"
        ),
        ScreenBinding(
            screen = ProfileErrorScreen::class.java,
            templateId = "profile.error"
        ),
        ScreenBinding(
            screen = ProfileAgreementsScreen::class.java,
            templateId = "profile.agreement"
        )
    ),
    sections = listOf(
        SectionBinding(
            section = ProfileAccountSimpleSection::class.java,
            templateId = "agreement.simpleSection",
            componentFactory = ConstantComponentFactory(FeedSectionRenderer(5))
        ),
        SectionBinding(
            section = AccountLogoSimpleSection::class.java,
            templateId = "agreement.logoSimpleSection",
            componentFactory = LambdaComponentFactory(ProfilePluginFactory)
        ),
        SectionBinding(
            section = ProfileSimpleCardSection::class.java,
            templateId = "agreement.simpleCard",
            componentFactory = ConstantComponentFactory(ContentSectionRenderer(5))
        ),
        SectionBinding(
            section = ProfileAccountCheckableSection::class.java,
            templateId = "agreement.checkableSection",
            componentFactory = ConstantComponentFactory(ContentSectionRenderer2(4))
        ),
        SectionBinding(
            section = ProfileAccountDividerSection::class.java,
            templateId = "agreement.divider",
            componentFactory = ConstantComponentFactory(ButtonSectionRenderer(4))
        ),
        SectionBinding(
            section = ProfileAccountSimpleButtonsSection::class.java,
            templateId = "agreement.simpleButton",
            componentFactory = ConstantComponentFactory(FeedSectionBinder(6))
        ),
        SectionBinding(
            section = ProfileAccountAlertContentSection::class.java,
            templateId = "agreement.alert",
            componentFactory = ConstantComponentFactory(BlockSectionRenderer(6))
        ),
        SectionBinding(
            section = ProfileAccountHintButtonsSection::class.java,
            templateId = "agreement.hintButtons",
            componentFactory = ConstantComponentFactory(ChipsSectionRenderer(3))
        ),
        SectionBinding(
            section = ProfileAccountHintBannerSection::class.java,
            templateId = "agreement.hintBanner",
            componentFactory = ConstantComponentFactory(InstrumentAndHintBinder(2))
        )
    )
)
