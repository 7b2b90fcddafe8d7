/*
 * Creates and prepares one widget's Android view. Only initView must be implemented; getView
 * returns null by default and prepareItem does nothing.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface WidgetViewHolder {

    @SuppressLint("NewApi")
    default View getView() {
        return null;
    }

    @SuppressLint("NewApi")
    default void prepareItem(View view, ViewHolderInterface viewHolder) {
    }

    View initView(LayoutInflater layoutInflater, ViewGroup parent);
}
