/*
 * View contract for the composite portfolio screen: render a header view object or show a text
 * message.
 */
package app.portfolio.view;

import app.errors3.PrimaryPortfolioItemHeaderVO;

public interface PortfolioCompositeView {

    void render(PrimaryPortfolioItemHeaderVO portfolioViewObject);

    void showMessage(String message);

}
