package app.di5

/** WelveLioFeatureApi under the name that the first commit's imports give it. */
typealias InfoServiceFeatureDependency = ideafeature.WelveLioFeatureApi
