package app.errors3;

/**
 * The header error logger that PortfolioItemHeaderViewModel is built with. The view model calls no
 * member of it, so it holds none.
 */
public final class HeaderErrorLogger {
    public HeaderErrorLogger() {
    }
}
