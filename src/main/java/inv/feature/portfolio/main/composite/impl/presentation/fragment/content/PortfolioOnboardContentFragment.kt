/*
 * Base for onboarding content pages. It resolves shared dependencies lazily from the fragment's
 * scope and reads the pager position from the arguments. As a ScopedViewModelFactory, its
 * create(tag) returns the subclass's section cell for that tag. The companion create picks the
 * account or IIS subclass from a boolean and writes both the flag and the position into the
 * arguments bundle.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment.content

import android.os.Bundle
import androidx.annotation.LayoutRes
import agreement.coordinator.AgreementCoordinatorTag
import agreement.coordinator.CoordinatorInfoStore as OnboardingAgreementCoordinator
import agreement.coordinator.ScopedViewModelFactory
import app.di2.AppModule
import app.cells.Cell
import chat.di.ChatKoinModule
import app.di.module.DiModule
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import app.settings.ThemeSettings as PromoBannerFeature
import app.di.scope.ScopedDefinitionsModule
import app.cms2.CmsPlaceHandler as StoriesInteractor
import app.promo.PromoFlags as PortfolioOnboardToggles

internal abstract class PortfolioOnboardContentFragment(
    @LayoutRes contentLayoutId: Int = DEFAULT_LAYOUT_ID
) : BaseScopeFragment(contentLayoutId), ScopedViewModelFactory {

    protected abstract fun getSections(): Map<AgreementCoordinatorTag, Cell>

    // Dependencies below are resolved lazily from the fragment's scope
    protected val promoBanner: PromoBannerFeature by lazy(LazyThreadSafetyMode.NONE) {
        // Each dependency is fetched from scope on its first access and then cached. Nothing is
        // resolved until a subclass reads it.
        scope.get(PromoBannerFeature::class, null, null)
    }
    protected val storiesInteractor: StoriesInteractor by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(StoriesInteractor::class, null, null)
    }

    protected val toggles: PortfolioOnboardToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(PortfolioOnboardToggles::class, null, null)
    }

    protected val agreementCoordinator: OnboardingAgreementCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(OnboardingAgreementCoordinator::class, null, null)
    }

    protected val viewPagerPosition: Int by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if no bundle was set. A bundle without the key yields 0.
        requireArguments().getInt(ARG_VIEW_PAGER_POSITION)
    }

    override val dependencies: List<DiModule> =
        listOf(PortfolioMainCompositeFeatureImpl, AppModule, ChatKoinModule, ScopedDefinitionsModule)

    companion object {
        private const val ARG_ACCOUNT_OR_IIS_BOOLEAN = "ACCOUNT_OR_IIS"
        private const val ARG_VIEW_PAGER_POSITION = "view_pager_position"
        const val DEFAULT_LAYOUT_ID = 0

        // For example, create(2, false) returns an IIS page whose bundle holds ACCOUNT_OR_IIS =
        // false and view_pager_position = 2. create(0, true) returns the account page at position
        // 0.
        fun create(position: Int, accountOrIis: Boolean): PortfolioOnboardContentFragment =
            when (accountOrIis) {
                true -> PortfolioOnboardAccountContentFragment()
                false -> PortfolioOnboardIisContentFragment()
            }.apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_ACCOUNT_OR_IIS_BOOLEAN, accountOrIis)
                    putInt(ARG_VIEW_PAGER_POSITION, position)
                }
            }
    }

    /**
     * The cast is unchecked, so the type the caller requests is not verified here. A mismatched C
     * surfaces only where the returned cell is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <C : Cell> create(tag: AgreementCoordinatorTag): C = getSections()[tag] as C
}
