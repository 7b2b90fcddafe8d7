/*
 * View holder that inflates the what-next widget layout and keeps references to its root, three
 * text views, the spacer layout and a context holder. It also offers a helper that shows text or
 * hides the view when there is no text. All fields are null until initView runs.
 */
package whatnext.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import ui.common.ContextTextHolder;

/**
 * Вьюхолдер виджета «Что дальше».
 */
public final class WhatNextViewHolder implements WidgetViewHolder {

    public View rootView;
    public TextView titleView;
    public TextView secondaryTitleView;
    public TextView textView;
    public DesignSpacerLayout spacerLayout;
    public ContextTextHolder contextHolder;

    @Override
    public final View initView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent)
    {
        // Passing false for attachToRoot uses the parent only for layout parameters, and the
        // caller attaches the returned root.
        rootView = inflater.inflate(R.layout.wf2_widgets_api_widget_what_next, parent, false);
        titleView = rootView.findViewById(R.id.title);
        secondaryTitleView = rootView.findViewById(R.id.secondary_title);
        textView = rootView.findViewById(R.id.text);
        spacerLayout = rootView.findViewById(R.id.spacer_holder);
        // Built from the root view's context; CopyLongClickListener takes its appContext to reach
        // the clipboard service.
        contextHolder = new ContextTextHolder(rootView.getContext(), null);

        return rootView;
    }


    public static void setTextOrHide(@Nullable final TextView tv, @Nullable final String text) {
        // Null or empty text hides the view with GONE, so it takes no layout space. Whitespace
        // such as " " is still shown.
        if (text == null || text.length() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE because a reused view may have been hidden on an
            // earlier bind.
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

}
