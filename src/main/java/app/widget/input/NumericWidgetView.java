/*
 * Binds a NumericWidgetPresenter to a seek-bar field holder. onBind writes the hint, current
 * title, icon, and error or description into the field, then subscribes to presenter state so
 * later changes redraw it. refreshFromPresenter recomputes the slider range, min and max captions,
 * and thumb position; it runs at bind time and again from the listeners on the default captions.
 * User drags go back through ProgressChangeHandler to setSeekProgress. Every subscription collects
 * in one composite that onUnbind clears, so each bind adds a fresh set.
 */
package app.widget.input;

import android.view.View;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

import app.cell.view.ValueDispatcher;
import strings.StringUtils2;
import app.widget.money.TypedValueChangeHandler;
import app.widget.money.WidgetValueChangedListener;
import editable.seekbar.SeekBarFieldListener;
import editable.seekbar.SeekBarFieldViewHolder;
import style.field.IconConfig;

/**
 * View числового виджета со слайдером
 */
public final class NumericWidgetView extends WidgetView {

    /**
     * Holds every subscription made in onBind until onUnbind clears them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onBind(@NonNull WidgetPresenter presenter) {
        final NumericWidgetPresenter numericPresenter = (NumericWidgetPresenter) presenter;
        final SeekBarFieldViewHolder viewHolder = (SeekBarFieldViewHolder) getWidgetViewHolder();
        // Falls back to a fixed hint text when the field has no title.
        String hint = numericPresenter.field.getTitle() != null ? numericPresenter.field.getTitle() : "Выберите сумму";
        viewHolder.seekBarField.setHintText(hint);

        String subtitle = numericPresenter.titleState.get();
        if (StringUtils2.isNotEmpty(subtitle)) {
            viewHolder.seekBarField.setValueText(subtitle);
        }

        IconConfig config = numericPresenter.icon;
        // The icon is applied only when its config says visible; otherwise the field's icon is
        // left as it is.
        if (config != null && config.mVisibility == View.VISIBLE) {
            viewHolder.seekBarField.setIconImageVisibility(config.mVisibility);
            viewHolder.seekBarField.setIconImage(config.mIconRes);
        }

        refreshFromPresenter(numericPresenter);

        subscriptions.add(numericPresenter.defaultMinText.subscribe(
                new WidgetChangeListener(this, numericPresenter, 0)));
        subscriptions.add(numericPresenter.defaultMaxText.subscribe(
                new PairChangeListener(0, this, numericPresenter)));
        subscriptions.add(numericPresenter.minTextState.subscribe(
                new ValueDispatcher(viewHolder, 8)));
        subscriptions.add(numericPresenter.maxTextState.subscribe(
                new TypedValueChangeHandler(viewHolder, 5)));
        // ProgressChangeHandler reacts only to user changes, so setting the progress
        // programmatically below does not write back into the presenter.
        viewHolder.seekBarField.setOnSeekBarChangeListener(new SeekBarFieldListener(viewHolder,
                new ProgressChangeHandler(numericPresenter)));
        int progress = numericPresenter.getSeekBarProgress();
        viewHolder.seekBarField.setSeekBarProgress(progress);

        Subscription subscription = numericPresenter.titleState.subscribe(
                new WidgetValueChangedListener(3, viewHolder, numericPresenter));
        subscriptions.add(subscription);
        String description = numericPresenter.field.getDescription();
        Subscription subscription2 = numericPresenter.errorState.subscribeToAllChanges(
                new SubtitleChangeListener(this, description, viewHolder, 0));
        subscriptions.add(subscription2);
        // Applies the current error the same way SubtitleChangeListener type 0 does, so the field
        // is right before any change arrives. An empty error shows the description in the default
        // state.
        String error = numericPresenter.errorState.get();
        if (StringUtils2.isNotEmpty(error)) {
            viewHolder.seekBarField.showErrorState();
            viewHolder.seekBarField.setSubtitleText(error);
        } else {
            viewHolder.seekBarField.showDefaultState();
            viewHolder.seekBarField.setSubtitleText(description);
        }
    }

    public void refreshFromPresenter(NumericWidgetPresenter presenter) {
        final SeekBarFieldViewHolder viewHolder = (SeekBarFieldViewHolder) getWidgetViewHolder();
        int progressMax = presenter.getStepCount();
        viewHolder.seekBarField.setMaxValue(progressMax);
        // A non-null custom caption wins over the default one. An empty result leaves the field's
        // caption unchanged.
        String min = presenter.minTextState.get() != null ? presenter.minTextState.get() : presenter.defaultMinText.get();
        if (StringUtils2.isNotEmpty(min)) {
            viewHolder.seekBarField.setMinValueText(min);
        }
        String max = presenter.maxTextState.get() != null ? presenter.maxTextState.get() : presenter.defaultMaxText.get();
        if (StringUtils2.isNotEmpty(max)) {
            viewHolder.seekBarField.setMaxValueText(max);
        }
        int progress = presenter.getSeekBarProgress();
        viewHolder.seekBarField.setSeekBarProgress(progress);
    }


    @Override
    public void onUnbind(@NonNull WidgetPresenter p) {
        super.onUnbind(p);
        // Clearing the composite ends every subscription made in onBind, so a rebind does not
        // stack listeners.
        subscriptions.clear();
    }
}
