package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

/**
 * Action that carries a string value read from a widget, under action id 7.
 */
public class GetValueAction implements Action {

    public static final int ACTION_ID = 7;

    private String mStringValue;

    @Override
    public int getActionId() {
        return ACTION_ID;
    }

    public String getStringValue() {
        // Never returns null: an unset or null value is returned as an empty string.
        return mStringValue == null ? "" : mStringValue;
    }

    public void setStringValue(String value) {
        this.mStringValue = value;
    }
}
