package ipofeature

/** IpoFeatureApi under the name that the first commit's imports give it. */
typealias IpoFeatureApi = ipo.IpoFeatureApi
