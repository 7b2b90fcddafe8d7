package togglesapi

/** PromoDependency under the name that the first commit's imports give it. */
typealias ToggleFeatureConfig = promotions.PromoDependency
