package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

/**
 * Действие, сообщающее о том, что нужно изменить видимость
 */
public class VisibilityAction implements Action {
    /**
     * Must stay equal to Actions.VISIBILITY_ACTION_ID; the action carries only the target
     * visibility.
     */
    public static final int ACTION_ID = 4;
    private final boolean mVisible;


    public VisibilityAction(boolean visible) {
        mVisible = visible;
    }


    @Override
    public int getActionId() {
        return ACTION_ID;
    }

    /**
     * @return видимость
     */
    public boolean isVisible() {
        return mVisible;
    }
}
