package resources

/** AppCompatResources under the name that the first commit's imports give it. */
typealias DrawableLoader = androidx.appcompat.content.res.AppCompatResources
