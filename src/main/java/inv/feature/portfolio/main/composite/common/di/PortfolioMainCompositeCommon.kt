/*
 * Registers three definitions in the builder's Koin scope: the lifecycle holder, a
 * PortfolioItemFlow and the screen path String. Each is built with Kind.Scoped, so a scope
 * instance creates it on the first request and then reuses it. Each is indexed by its primary type
 * plus its qualifier, with no secondary types, so it can be resolved only under that exact type.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.common.di

import org.koin.dsl.ScopeDSL
import inv.di.FeatureImpl
import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import portfolio.flow.PortfolioItemFlow
import app.keys.StringKey

object PortfolioMainCompositeCommon : FeatureImpl() {
  override fun definitions(builder: ScopeDSL) {
    // Each definition is registered as a scoped factory in the builder's scope.
    val lifecycleHolderDefinition = BeanDefinition<PortfolioLifecycleHolder>(
      builder.scopeQualifier,
      PortfolioLifecycleHolder::class,
      StringKey("PORTFOLIO_COMPOSITE"),
      { PortfolioLifecycleHolder() },
      Kind.Scoped,
      emptyList()
    )
    val module = builder.module
    module.indexPrimaryType(ScopedInstanceFactory(lifecycleHolderDefinition))

    // Shares the PORTFOLIO_COMPOSITE qualifier with the holder; the index key also includes the
    // type, so the two do not collide.
    val itemFlowDefinition = BeanDefinition<PortfolioItemFlow>(
      builder.scopeQualifier,
      PortfolioItemFlow::class,
      StringKey("PORTFOLIO_COMPOSITE"),
      { PortfolioItemFlow() },
      Kind.Scoped,
      emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(itemFlowDefinition))

    // The qualifier equals the value, so resolving String with this key yields the path itself.
    val screenPathDefinition = BeanDefinition<String>(
      builder.scopeQualifier,
      String::class,
      StringKey("/portfolio-dynamic-api/v1/screen/portfolio"),
      { "/portfolio-dynamic-api/v1/screen/portfolio" },
      Kind.Scoped,
      emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(screenPathDefinition))
  }
}
