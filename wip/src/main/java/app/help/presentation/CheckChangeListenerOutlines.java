/*
 * Reacts to a checkable field's change by dispatching on the type given at construction, with host
 * and item cast to whatever that type expects; type 0 handles a help chat settings dialog's chat
 * switch and keeps its dependent settings field in step.
 */
package app.help.presentation;

import app.binding3.ChatSettingsBinding;

import help.analytics.HelpAnalytics;

import inv.feature.help.impl.presentation.HelpChatSettingsDialog;

import kotlin.reflect.KProperty;

import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * Moved unchanged out of CheckChangeListener (app/help/presentation/CheckChangeListener.java):
 * case 0, the help chat settings dialog's chat switch. Its constructing call site is in no built
 * file; it goes back into CheckChangeListener when that site is built.
 */
public final class CheckChangeListenerOutlines implements DesignCheckableField.CheckChangeListener {
    /**
     * Selects the branch in onCheckedChanged; any value other than 0 makes the listener do
     * nothing.
     */
    public final int type;
    public final Object host;
    public final Object item;

    public CheckChangeListenerOutlines(int type, Object host, Object item) {
        this.type = type;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(int i, boolean checked) {
        int type = this.type;
        Object host = this.host;
        Object item = this.item;
        switch (type) {
            // case 0
            case 0: {
                HelpChatSettingsDialog dialog = (HelpChatSettingsDialog) host;
                ChatSettingsBinding binding = (ChatSettingsBinding) item;
                KProperty<Object>[] properties = HelpChatSettingsDialog.bindingProperties;
                ((HelpAnalytics) dialog.service.getValue()).onPushNotificationChanged(binding.chatSwitch.isChecked());
                // The chat switch's own checked state decides the branch and the analytics value;
                // turning it on re-enables the settings field and passes that field's current
                // state and the notify field's state to the view model.
                if (binding.chatSwitch.isChecked()) {
                    DesignCheckableField settingsField = binding.settingsField;
                    settingsField.setEnable(true);
                    dialog.getViewModel().updateChatSettings(checked, binding.settingsField.isChecked(), binding.notifyField.isChecked());
                    return;
                }
                // Turning the switch off also unchecks and disables the settings field, so the
                // view model receives false for both chat and settings while notify keeps its own
                // state.
                DesignCheckableField settingsField = binding.settingsField;
                settingsField.setCheck(false);
                settingsField.setEnable(false);
                dialog.getViewModel().updateChatSettings(false, false, binding.notifyField.isChecked());
                return;
            }
            default:
                return;
        }
    }
}
