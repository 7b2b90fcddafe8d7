package inv.feature.unqualtesting.api.domain.models

/** QuestionnaireType under the name that the first commit's imports give it. */
typealias QuestionnaireType = inv.network.apollo.type.QuestionnaireType
