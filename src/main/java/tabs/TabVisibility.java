/*
 * Declares a yes-or-no visibility check for each of five app tabs.
 */
package tabs;

public interface TabVisibility {

	boolean isMarketTabVisible();

	boolean isPortfolioTabVisible();

	boolean isHelpTabVisible();

	boolean isNewsTabVisible();

	boolean isProfileTabVisible();
}
