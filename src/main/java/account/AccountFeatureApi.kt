package account

/** CoreModule under the name that the first commit's imports give it. */
typealias AccountFeatureApi = app.di.modules.CoreModule
