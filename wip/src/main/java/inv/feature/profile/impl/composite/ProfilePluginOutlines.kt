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
import app.binding.views.SectionBinding
import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ButtonSectionRenderer
import app.feed.sections2.ChipsSectionRenderer
import app.feed.sections2.ContentSectionRenderer
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionRenderer
import app.feed.sections2.InstrumentAndHintBinder

/**
 * Moved unchanged out of inv/feature/profile/impl/composite/ProfilePlugin.kt: the section bindings whose
 * renderers' profile cases (hint banner) wait on cells that do not compile yet (their click dispatch, icon and style maps). Each goes back into createPlugin when its cell comes in.
 */
internal val profilePluginOutlines = listOf(
        SectionBinding(
            section = ProfileAccountHintBannerSection::class.java,
            templateId = "agreement.hintBanner",
            componentFactory = ConstantComponentFactory(InstrumentAndHintBinder(2))
        )
)
