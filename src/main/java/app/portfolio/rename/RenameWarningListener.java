/*
 * Callback receiving a flag; AccountRenameCallback passes the input's focus state.
 */
package app.portfolio.rename;

public interface RenameWarningListener {
    void onWarningChanged(boolean showWarning);
}
