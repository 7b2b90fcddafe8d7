package inv.feature.profile.impl.di

import inv.feature.profile.impl.data.repository.QuestionsRepositoryImpl
import org.koin.core.definition.Definition

/**
 * Репозиторий вопросов [QuestionsRepositoryImpl]
 */
internal val ProfileFeatureImplDefinition8: Definition<QuestionsRepositoryImpl> = {
    QuestionsRepositoryImpl(get(), get(), get())
}
