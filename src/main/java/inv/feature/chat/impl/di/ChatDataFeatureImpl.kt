/*
 * Registers the chat data feature's Koin definitions directly through BeanDefinition objects and
 * instance factories, which needs the internal-API opt-in. The Room database is registered as
 * scoped, so it is created once per scope. The message converter, repository and interactor are
 * registered as factories, so each lookup builds a new instance. The interactor wraps the
 * repository that is resolved from the same scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.chat.impl.di

import android.content.Context
import org.koin.core.instance.FactoryInstanceFactory
import androidx.room.Room
import chat2.ChatMessageConverter
import org.koin.dsl.ScopeDSL
import app.di8.FactoryDiModule
import app.flow.delegate.FlowActionAdapter
import interactor.ChatDataInteractor
import inv.di.FeatureImpl
import inv.feature.chat.impl.data.database.NewChatDatabase
import inv.feature.chat.impl.data.repository.ChatDataRepositoryImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import repository.ChatDataRepository

internal object ChatDataFeatureImpl : FeatureImpl(FactoryDiModule) {
  override fun definitions(builder: ScopeDSL) {
    val databaseDefinition = BeanDefinition(
      builder.scopeQualifier,
      NewChatDatabase::class,
      null,
      {
        // Opens a Room database stored under the name "new_chat_table".
        Room.databaseBuilder(
          get<Context>(),
          NewChatDatabase::class.java,
          "new_chat_table",
        ).apply {
          // If the schema version changes and no migration exists, Room drops and recreates the
          // tables, which discards any chat data stored there.
          this.fallbackToDestructiveMigration()
        }.build()
      },
      Kind.Scoped,
      emptyList(),
    )
    // ScopedInstanceFactory caches the built database for the lifetime of the scope.
    builder.module.indexPrimaryType(ScopedInstanceFactory(databaseDefinition))

    // Each call below registers a factory definition in the module
    builder.module.indexPrimaryType(FactoryInstanceFactory(
      BeanDefinition(
        builder.scopeQualifier,
        ChatMessageConverter::class,
        null,
        {
          ChatMessageConverter()
        },
        Kind.Factory,
        emptyList(),
      )),
    )

    builder.module.indexPrimaryType(FactoryInstanceFactory(
      BeanDefinition(
        builder.scopeQualifier,
        ChatDataRepository::class,
        null,
        {
          // Both constructor arguments are resolved by their parameter types from the same scope.
          ChatDataRepositoryImpl(
            get(),
            get(),
          )
        },
        Kind.Factory,
        emptyList(),
      )),
    )

    builder.module.indexPrimaryType(FactoryInstanceFactory(
      BeanDefinition(
        builder.scopeQualifier,
        ChatDataInteractor::class,
        null,
        {
          // Each request for a ChatDataInteractor returns a new FlowActionAdapter around a newly
          // resolved repository.
          FlowActionAdapter(get<ChatDataRepository>())
        },
        Kind.Factory,
        emptyList(),
      )),
    )
  }
}
