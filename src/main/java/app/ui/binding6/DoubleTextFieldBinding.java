/*
 * Holds two DesignSimpleTextField views and reports the first as the layout root; the second plays
 * no part in getRoot and is read through its own field.
 */
package app.ui.binding6;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

import androidx.viewbinding.ViewBinding;

public final class DoubleTextFieldBinding implements ViewBinding {

    public final DesignSimpleTextField first;
    public final DesignSimpleTextField second;

    public DoubleTextFieldBinding(DesignSimpleTextField designSimpleTextField, DesignSimpleTextField designSimpleTextField2) {
        this.first = designSimpleTextField;
        this.second = designSimpleTextField2;
    }

    @Override
    public final View getRoot() {
        return first;
    }
}
