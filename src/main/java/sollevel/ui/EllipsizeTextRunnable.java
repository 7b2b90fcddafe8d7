/*
 * Caps a long text at ten lines with an end ellipsis and reveals an expand control. If the
 * secondary text view has more than 16 lines, it copies the stored spanned text and strips
 * VerticalSpaceSpans from the ellipsis point of the tenth line on. It then shows the copy with a
 * 10-line limit and wires the tertiary view to an ExpandTextClickListener that holds the full
 * text; otherwise the tertiary view is hidden. It must run after the text view has been laid out,
 * because getLayout() returns null before that.
 */
package sollevel.ui;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.binding3.MultiViewBinding;

import app.clicks2.ClickListeners;

import spans.VerticalSpaceSpan;

import inv.feature.infoservice.sollevel.impl.presentation.adapter.SolleVelAdapter;
import inv.feature.infoservice.analyticselection.impl.presentation.adapter.ExpandTextClickListener;

public final class EllipsizeTextRunnable implements Runnable {
    public final SolleVelAdapter.TextViewHolder listener;
    public final MultiViewBinding binding;
    public final Spanned spannedText;

    public EllipsizeTextRunnable(TextView textView, MultiViewBinding binding, SolleVelAdapter.TextViewHolder listener, SpannedString spannedTitle) {
        this.binding = binding;
        this.listener = listener;
        this.spannedText = spannedTitle;
    }

    @Override
    public void run() {
        // The trigger of 16 lines is higher than the 10-line cap. For example, a 12-line text
        // stays whole with no expand control, while a 17-line text is cut to 10.
        boolean needExpandTitle = ((TextView) binding.secondaryView).getLineCount() > 16;
        if (needExpandTitle) {
            // valueOf makes a mutable copy, so removing spans leaves spannedText whole for the
            // expand listener.
            SpannableString spannable = SpannableString.valueOf(spannedText);
            MultiViewBinding b = listener.binding;
            // A zero-based index for the tenth line, which is why the cap is prevEndLine + 1 = 10.
            int prevEndLine = 9;
            Object[] spans;
            int index;
            // This reads the layout of the holder's binding, while the line count above came from
            // this runnable's binding.
            Layout layout = ((TextView) b.secondaryView).getLayout();

            // drop spans that start past the ellipsis of the last visible line
            spans = (Object[]) spannable.getSpans(layout.getLineStart(prevEndLine) + layout.getEllipsisStart(prevEndLine), spannable.length(), VerticalSpaceSpan.class);
            // getSpans returns spans that overlap the range, so a span that starts before the cut
            // but reaches past it is removed as well.
            for (index = 0; index < spans.length; ++index) {
                Object span = spans[index];
                spannable.removeSpan(span);
            }

            ((TextView) b.secondaryView).setText(spannable);
            ((TextView) b.secondaryView).setMaxLines(prevEndLine + 1);
            ((TextView) b.secondaryView).setEllipsize(TextUtils.TruncateAt.END);
            final TextView expandText = ((TextView) binding.tertiaryView);
            final ExpandTextClickListener action = new ExpandTextClickListener(this.listener, this.spannedText);
            ClickListeners.setThrottledClickListener(action, expandText);
        }
        ((TextView) binding.tertiaryView).setVisibility(needExpandTitle ? View.VISIBLE : View.GONE);
    }
}
