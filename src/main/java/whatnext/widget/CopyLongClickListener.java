/*
 * Long-click handler that copies the holder's main text to the system clipboard and then shows a
 * snackbar with the copied message. Blank text is not copied, and the click is reported as
 * unhandled. Otherwise the click is consumed, even when no clipboard service was obtained.
 */
package whatnext.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import kotlin.text.StringsKt;

import app.snackbar.Snackbar;

import ru.melrano.investor.R;

import ui.common.ContextTextHolder;

/**
 * Обработчик, позволяющий копировать значение виджета по долгому нажатию.
 */
public final class CopyLongClickListener implements View.OnLongClickListener {

    public final WhatNextViewHolder holder;

    /**
     * Создает обработчик.
     */
    public CopyLongClickListener(final WhatNextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View v) {
        final CharSequence text = holder.textView.getText();
        final String textString = text.toString();
        // isBlank also catches whitespace-only text, so text of "  " returns false and normal
        // long-click handling continues.
        if (!StringsKt.isBlank(textString)) {
            ClipboardManager clipboard = null;

            final ContextTextHolder contextHolder = holder.contextHolder;
            final Context appContext = contextHolder.appContext;

            // The service comes from the application context in the holder, not from the clicked
            // view. A null or non-ClipboardManager result leaves clipboard null, and copying is
            // skipped.
            final Object systemService = appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (systemService instanceof ClipboardManager) {
                clipboard = (ClipboardManager) systemService;
            }
            boolean copied = false;
            if (clipboard != null) {
                // The label only describes the clip; the text itself is copied as plain text.
                final ClipData clip = ClipData.newPlainText("WhatNextViewHolder", textString);
                clipboard.setPrimaryClip(clip);
                copied = true;
            }

            if (copied) {
                final String copiedToClipboard = appContext.getString(R.string.ds_copied);
                final Snackbar messageBar = Snackbar.make(5, v, copiedToClipboard);
                messageBar.setDuration(-1);
                messageBar.show();
            }

            // The long click is consumed whether or not the copy happened.
            return true;
        } else
            return false;
    }
}
