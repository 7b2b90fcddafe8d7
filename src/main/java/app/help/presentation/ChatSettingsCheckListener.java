/*
 * Handles a toggle in the help chat settings dialog: it reports the new state through the dialog's
 * HelpAnalytics, then sends all three chat settings to the dialog's view model.
 */
package app.help.presentation;

import app.binding3.ChatSettingsBinding;

import help.analytics.HelpAnalytics;

import inv.feature.help.impl.presentation.HelpChatSettingsDialog;

import kotlin.reflect.KProperty;

import ru.pellalor.nova.components.editable.DesignCheckableField;

public final class ChatSettingsCheckListener implements DesignCheckableField.CheckChangeListener {
    public final HelpChatSettingsDialog dialog;
    public final ChatSettingsBinding binding;

    public ChatSettingsCheckListener(ChatSettingsBinding binding, HelpChatSettingsDialog dialog) {
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(int i, boolean checked) {
        KProperty<Object>[] properties = HelpChatSettingsDialog.bindingProperties;
        ((HelpAnalytics) this.dialog.service.getValue()).onCopyVersionChanged(checked);
        // The chat switch and settings field are read from the binding at this moment, while the
        // toggled value comes from the callback, so the argument order must match
        // updateChatSettings.
        this.dialog.getViewModel().updateChatSettings(this.binding.chatSwitch.isChecked(), this.binding.settingsField.isChecked(), checked);
    }
}
