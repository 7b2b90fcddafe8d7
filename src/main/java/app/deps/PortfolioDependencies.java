/*
 * Groups what the portfolio screen takes in: a TextWatcherRegistry, six click, toggle, focus and
 * status handlers, and the app Resources. Each handler parameter is stored in a field typed by a
 * listener interface, so each handler class must implement that interface for the assignment to
 * compile. The holder has no behaviour, and its fields are final and set once in the constructor.
 */
package app.deps;

import android.content.res.Resources;

import app.ui.AccountRenameClickHandler;
import app.ui.FocusChangeHandler;
import app.ui.SelectableItemClickHandler;
import app.ui.SimpleItemClickHandler;
import app.ui.StatusChangedButtonHandler;
import app.ui.ToggleItemClickHandler;
import app.portfolio.rename.ButtonClickListener;
import app.portfolio.rename.RenameWarningListener;
import app.portfolio.rename.SelectableItemListener;
import app.portfolio.rename.SettingsItemClickListener;
import app.portfolio.rename.SwitchClickListener;
import app.portfolio.rename.ToggleListener;
import textwatcher.registry.TextWatcherRegistry;

public final class PortfolioDependencies {
    public final TextWatcherRegistry adapterFactory;
    public final SettingsItemClickListener itemFactory;
    public final ToggleListener viewHolderFactory;
    public final RenameWarningListener descriptionFactory;
    public final SelectableItemListener amountFormatter;
    public final ButtonClickListener styleFactory;
    public final SwitchClickListener actionFactory;
    public final Resources resources;

    /**
     * Parameters follow the field order, and no argument is checked for null.
     */
    public PortfolioDependencies(TextWatcherRegistry adapterFactory, SimpleItemClickHandler itemFactory, ToggleItemClickHandler viewHolderFactory, AccountRenameClickHandler descriptionFactory, SelectableItemClickHandler amountFormatter, FocusChangeHandler styleFactory, StatusChangedButtonHandler actionFactory, Resources resources) {
        this.adapterFactory = adapterFactory;
        this.itemFactory = itemFactory;
        this.viewHolderFactory = viewHolderFactory;
        this.descriptionFactory = descriptionFactory;
        this.amountFormatter = amountFormatter;
        this.styleFactory = styleFactory;
        this.actionFactory = actionFactory;
        this.resources = resources;
    }
}
