/*
 * Binds a row of two DesignCardB1 cards under a DesignHeaderBasicField title. The constructor
 * finds each child by ID, throws a NullPointerException naming any missing resource, and wraps the
 * views in an InstrumentCardBinding. bindItem ignores its item; it resets both cards' subtitle
 * style and installs click listeners that receive this holder.
 */
package card.holder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.views.InstrumentCardBinding;

import app.clicks.ClickActionListener;
import app.clicks.DispatchClickListener;

import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;

import app.feature.singletons.EmptyFeatureThree;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.components.cards.DesignCardB1;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;

public final class DualCardViewHolder extends BaseViewHolder<EmptyFeatureThree> {

    public final InstrumentCardBinding binding;
    /**
     * Stored callbacks; this class never calls them itself and passes only the holder to the click
     * listeners built in bindItem.
     */
    public final Function0<Unit> onLeftClick;
    public final Function0<Unit> onRightClick;

    public DualCardViewHolder(
            View itemView,
            Function0<Unit> onLeftClick,
            Function0<Unit> onRightClick) {
        super(itemView);
        this.onLeftClick = onLeftClick;
        this.onRightClick = onRightClick;

        DesignCardB1 leftCard = (DesignCardB1) ViewBindings.findChildViewById(itemView, R.id.left_card);
        // The check runs at construction, so a layout without left_card, right_card or title fails
        // when the holder is created, and the message carries the name returned by
        // getResourceName.
        if (leftCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.left_card)));
        }

        DesignCardB1 rightCard = (DesignCardB1) ViewBindings.findChildViewById(itemView, R.id.right_card);
        if (rightCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.right_card)));
        }

        DesignHeaderBasicField title = (DesignHeaderBasicField) ViewBindings.findChildViewById(itemView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.title)));
        }

        // itemView is cast to ConstraintLayout as the binding root, so a root of any other type
        // throws ClassCastException here.
        binding = new InstrumentCardBinding(
            1,
            leftCard,
            rightCard,
            title,
            (ConstraintLayout) itemView
        );
    }

    @Override
    public void bindItem(EmptyFeatureThree item) {
        // On every bind both cards get subtitle style 0 and new listeners, which replace any
        // listener set by an earlier bind of this recycled holder.
        InstrumentCardBinding binding = this.binding;
        ((DesignCardB1) binding.firstView).setSubtitleTextStyle(0);
        DesignCardB1 logoView = (DesignCardB1) binding.secondView;
        logoView.setSubtitleTextStyle(0);
        ((DesignCardB1) binding.firstView).setOnClickListener(new ClickActionListener(
            this,
            18
        ));
        logoView.setOnClickListener(
            new DispatchClickListener(this, 9)
        );
    }
}
