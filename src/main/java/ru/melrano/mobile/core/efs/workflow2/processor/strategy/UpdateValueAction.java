/*
 * Action that carries a key and the new value to store under it, under action id 3. Both must be
 * non-null; the constructor throws NullPointerException otherwise, so the getters never return
 * null.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

/**
 * Action which changes a value by key.
 */

public class UpdateValueAction implements Action {
    public static final int ACTION_ID = 3;
    private final String mKey;
    private final String mValue;

    
    public UpdateValueAction(String key, String value) {
        if (key == null) {
            throw new NullPointerException();
        }
        mKey = key;
        if (value == null) {
            throw new NullPointerException();
        }
        mValue = value;
    }


    @Override
    public int getActionId() {
        return ACTION_ID;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
