package presenter

import android.content.res.Resources
import app.portfolio.rename.PortfolioSettingsItemListener
import rename.TextFieldFocusListener
import textwatcher.TextWatcherStore

/**
 * What the portfolio settings screen hands its row cells for one view: the listeners of each
 * kind of row, the account fields' name watchers and the screen's resources.
 */
class PortfolioSettingsPresenter(
    val sharedState: TextWatcherStore,
    val simpleItemClickHandler: PortfolioSettingsItemListener.SimpleItemListener,
    val toggleItemClickHandler: PortfolioSettingsItemListener.ToggleItemListener,
    val accountRenameClickHandler: PortfolioSettingsItemListener.AccountRenameItemListener,
    val selectableItemClickHandler: PortfolioSettingsItemListener.ButtonClickListener,
    val focusChangeHandler: PortfolioSettingsItemListener.HasFocusListener,
    val settingsTouchListener: TextFieldFocusListener,
    val resources: Resources,
)
