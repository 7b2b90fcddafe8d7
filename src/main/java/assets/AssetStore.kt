package assets

/** AssetStore under the name that the first commit's imports give it. */
typealias AssetStore = auth.token.AssetStore
