package convert

/**
 * The portfolio type resolver that PortfolioItemConverters holds beside its DTO converter and
 * error mapper. Nothing reads a member of it yet, so it holds none.
 */
class PortfolioTypeResolver
