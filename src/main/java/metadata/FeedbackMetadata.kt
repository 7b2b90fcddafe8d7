package metadata

/** FeedbackMetadata under the name that the first commit's imports give it. */
typealias FeedbackMetadata = inv.network.entity.promo.FeedbackMetadata
