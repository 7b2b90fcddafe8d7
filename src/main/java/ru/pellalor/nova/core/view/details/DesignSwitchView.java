package ru.pellalor.nova.core.view.details;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The design system's on/off switch, as the checkable field shows it for its switch type.
 */
public class DesignSwitchView extends SwitchCompat {

    public DesignSwitchView(Context context) {
        super(context);
    }

    public DesignSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
