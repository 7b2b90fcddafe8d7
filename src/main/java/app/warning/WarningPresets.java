/*
 * Builds eight fixed PopupAlertConfig presets once, in the static initializer, by calling
 * createWarning. Each preset has a title, an optional message and action text, the shared
 * exclamation icon, a theme value and a tag. The defaultsMask argument picks which optional
 * arguments fall back to their defaults, so the value actually passed for an optional argument
 * matters only when its bit is clear.
 */
package app.warning;

import ru.melrano.investor.R;

import app.resource2.DrawableResolver;
import app.resource2.PopupAlertConfig;
import app.resource2.StringResolver;

public final class WarningPresets {

    /**
     * Every preset is assigned once in the static block and shared by all readers.
     */
    public static final PopupAlertConfig subscriptionDeleteFailed;
    public static final PopupAlertConfig subscriptionCreateFailed;
    public static final PopupAlertConfig instrumentLimitReached;
    public static final PopupAlertConfig allLimitReached;
    public static final PopupAlertConfig alreadyExists;
    public static final PopupAlertConfig loadFailed;
    public static final PopupAlertConfig partialLoadFailed;
    public static final PopupAlertConfig noInstrumentPrice;

    static {
        WarningPresets presets = new WarningPresets();
        Integer tryAgainMessage = R.string.warning_try_again_message;
        // Mask 12 is 4|8, so the action and theme are reset: the result has a title and the
        // try-again message, no action, and theme 2.
        subscriptionDeleteFailed = createWarning(
                presets, R.string.warning_subscription_delete_failed_title,
                tryAgainMessage, null, null, "warning_subscription_not_deleted", 12
        );
        subscriptionCreateFailed = createWarning(
                presets, R.string.warning_subscription_create_failed_title,
                tryAgainMessage, null, null, "warning_subscription_not_created", 12
        );
        Integer limitReachedMessage = R.string.warning_subscriptions_limit_reached_message;
        instrumentLimitReached = createWarning(
                presets, R.string.warning_subscriptions_limit_reached_title,
                limitReachedMessage, null, null, "warning_subscription_instrument_limit", 12
        );
        allLimitReached = createWarning(
                presets, R.string.warning_subscriptions_all_limit_reached_title,
                limitReachedMessage, null, null, "warning_subscription_all_limit_price", 12
        );
        // Mask 4 resets only the action, so the explicit theme 1 is kept. This is the only preset
        // whose theme is not the default 2.
        alreadyExists = createWarning(
                presets, R.string.warning_subscription_already_exists_title,
                R.string.warning_subscription_already_exists_message, null, 1,
                "warning_subscription_already_exists", 4
        );
        Integer updateAction = R.string.update;
        // Mask 10 is 2|8, so the message is cleared and the theme reset while the update action
        // stays: the result is a title plus an action.
        loadFailed = createWarning(
                presets, R.string.warning_subscriptions_load_failed_title,
                null, updateAction, null, "warning_subscription_not_loaded", 10
        );
        partialLoadFailed = createWarning(
                presets, R.string.warning_subscriptions_load_partial_failed_title,
                null, updateAction, null, "warning_subscription_not_fully_loaded", 10
        );
        // Mask 8 resets only the theme, so this preset keeps the message and the update action,
        // with theme 2.
        noInstrumentPrice = createWarning(
                presets, R.string.warning_subscriptions_no_instrument_price_title,
                R.string.warning_subscriptions_no_instrument_price_message, updateAction, null,
                "warning_subscription_no_instrument_price", 8
        );
    }

    /**
     * Only the bits 2, 4 and 8 of defaultsMask are checked. The title and tag are always used as
     * given.
     */
    public static PopupAlertConfig createWarning(
            WarningPresets presets, int titleRes,
            Integer messageRes, Integer actionMessageRes,
            Integer popupThemeRes, String tag, int defaultsMask
    ) {
        // each set bit of defaultsMask resets the matching optional argument to its default
        if ((defaultsMask & 2) != 0) {
            messageRes = null;
        }
        if ((defaultsMask & 4) != 0) {
            actionMessageRes = null;
        }
        if ((defaultsMask & 8) != 0) {
            popupThemeRes = null;
        }
        // A null message or action id gives a null resolver rather than a resolver of null. The
        // icon is always ic_24_exclamation_mark, the fifth argument is always 0, and a null theme
        // becomes 2.
        return new PopupAlertConfig(
                new StringResolver(titleRes), messageRes != null ? new StringResolver(messageRes) : null,
                actionMessageRes != null ? new StringResolver(actionMessageRes) : null,
                new DrawableResolver(R.drawable.ic_24_exclamation_mark), 0,
                popupThemeRes != null ? popupThemeRes : 2, tag
        );
    }

}
