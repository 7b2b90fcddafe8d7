package assetfeature

/** AssetModule under the name that the first commit's imports give it. */
typealias AssetModule = asset.AssetModule
