/*
 * Row view holder for a banner that shows caller-supplied text followed by a clickable hint. The
 * constructor builds the text once: the caller's text, then a space, then the hint string, with a
 * BannerClickSpan covering only the hint. It also installs a movement method so that taps reach
 * the span. Binding an item only wires the close button to a throttled click listener.
 */
package bpif.ui;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.clicklisteners.DispatchClickListener;
import app.clicks2.ClickListeners;
import app.market.list.AllInstrumentsFilter;
import app.recycler.BaseViewHolder;
import app.ui.text2.LinkTouchMethod;

import ru.melrano.investor.R;

public final class BannerViewHolder extends BaseViewHolder<AllInstrumentsFilter> {

    public final Function0<Unit> onCloseClick;
    public final View closeButton;

    public BannerViewHolder(View view, String text, Function0<Unit> onLinkClick, Function0<Unit> onCloseClick) {
        super(view);
        this.onCloseClick = onCloseClick;
        this.closeButton = view.findViewById(R.id.btn_close);
        TextView textView = (TextView) view.findViewById(R.id.tv_text);
        BannerClickSpan bannerClickSpan = new BannerClickSpan(onLinkClick, this);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        spannableStringBuilder.append(" ");
        // The span start is taken after the space, so the caller's text and the space stay plain;
        // for example, the text "Info" gives a start of 5, and the span then runs to the end of
        // the hint.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(context.getString(R.string.bpif_hint_banner_text));
        spannableStringBuilder.setSpan(bannerClickSpan, length, spannableStringBuilder.length(), 17);
        textView.setText(SpannedString.valueOf(new SpannedString(spannableStringBuilder)));
        // A TextView passes touches to ClickableSpan only through a movement method, so this line
        // is what makes the hint react to taps.
        textView.setMovementMethod(LinkTouchMethod.instance);
    }

    @Override
    public final void bindItem(AllInstrumentsFilter item) {
        // Each bind installs a new throttled listener on the close button, built from this holder
        // and the code 23.
        ClickListeners.setThrottledClickListener(new DispatchClickListener(this, 23), this.closeButton);
    }
}
