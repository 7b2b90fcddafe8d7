/*
 * Clickable text span that runs a link action on tap. It draws its text in the theme's brand color
 * without an underline. The color is looked up from the item view context of the owning view
 * holder.
 */
package bpif.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

import ui.common.ThemeAttrs;

public final class BannerClickSpan extends ClickableSpan {
    public final Function0<Unit> linkAction;
    public final BannerViewHolder viewHolder;

    public BannerClickSpan(Function0<Unit> linkAction, BannerViewHolder bannerViewHolder) {
        this.linkAction = linkAction;
        this.viewHolder = bannerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.linkAction.invoke();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The brand color is resolved each time the span is drawn rather than cached, so the
        // holder's view context must be available at draw time.
        textPaint.setColor(ThemeAttrs.resolveColor(R.attr.ds_colorBrand, this.viewHolder.itemView.getContext()));
        textPaint.setUnderlineText(false);
    }
}
