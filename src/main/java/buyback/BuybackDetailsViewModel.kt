package buyback

/** CalsaLinViewModel under the name that the first commit's imports give it. */
internal typealias BuybackDetailsViewModel = feed.composite.CalsaLinViewModel
