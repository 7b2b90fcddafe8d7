package commonbinding

/**
 * The market tendency card's binding under the name that the first commit's imports give it: the
 * shared binding's card variant (root and card, description, indicator, percentage).
 */
typealias MarketTendencyBinding = binding.MultiLayoutBinding
