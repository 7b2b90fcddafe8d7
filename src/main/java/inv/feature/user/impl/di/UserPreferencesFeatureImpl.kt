/*
 * Registers UserPreferences, built from the scope's Context and PreferenceSource, as the scoped
 * UserLevelState of this feature's Koin scope; the definition is assembled by hand from Koin
 * internal types, hence the KoinInternalApi opt-in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.user.impl.di

import android.content.Context
import assetfeature.AssetModule
import app.di.modules.DataModule
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.portfolio2.UserPreferences
import prefsource.PreferenceSource
import user.agreements.UserLevelState

object UserPreferencesFeatureImpl : FeatureImpl(
    DataModule.instance
) {

  override val dependencies = listOf(AssetModule.instance)

  override fun definitions(builder: ScopeDSL) {
    val definition = BeanDefinition<UserLevelState>(
        builder.scopeQualifier,
        UserLevelState::class,
        null,
        {
          UserPreferences(
              get<Context>(),
              get<PreferenceSource>()
          )
        },
        Kind.Scoped,
        emptyList()
    )
    // Indexing the factory under its primary type lets get<UserLevelState>() resolve it within
    // this scope.
    builder.module.indexPrimaryType(ScopedInstanceFactory(definition))
  }
}
