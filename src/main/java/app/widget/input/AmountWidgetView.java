/*
 * Shows an amount widget with an edit field, seek bar, hint, icon, subtitle and spacer, and keeps
 * them in step with NumericWidgetPresenter state. onBind fills the views from current state. It
 * then subscribes to min/max labels, text, error and spacer, and installs the seek bar, focus and
 * text listeners. onUnbind clears those subscriptions and detaches the text watcher. Typed text
 * reaches titleState through AmountTextWatcher, and titleState changes come back through
 * TextValueObserver. updateSeekbar is used by onBind and by the ValueChangeRouter subscribed to
 * defaultMinText.
 */
package app.widget.input;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import style.field.IconConfig;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import editable.seekbar.RangeSeekBarViewHolder;
import editable.seekbar.SeekBarProgressListener;
import strings.StringUtils2;
import app.cell.view.ValueDispatcher;
import app.cardfield.WidgetValueListener;
import app.workflow.checkbox.WidgetUpdateListener;

public final class AmountWidgetView extends WidgetView<RangeSeekBarViewHolder, NumericWidgetPresenter> {

    /**
     * Collects every subscription made in onBind so onUnbind can drop them together.
     */
    public final CompositeSubscription subscriptions;

    /**
     * Watcher currently attached to editText; replaced on each bind and read by TextValueObserver
     * to detach it while text is set from state.
     */
    public AmountTextWatcher textWatcher;

    public AmountWidgetView() {
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Sets the range from getStepCount(), the min and max labels, and the current progress.
     */
    public void updateSeekbar(NumericWidgetPresenter presenter) {
        RangeSeekBarViewHolder viewHolder = (RangeSeekBarViewHolder) getWidgetViewHolder();
        int maxVal = presenter.getStepCount();
        viewHolder.rangeField.setMaxValue(maxVal);
        // A non-null state value wins over the default even when empty; an empty label then leaves
        // the shown label unchanged.
        String minText = presenter.minTextState.get() != null ?
                presenter.minTextState.get() : presenter.defaultMinText.get();
        if (StringUtils2.hasText(minText) && StringUtils2.hasText(minText)) {
            viewHolder.rangeField.setMinValueText(minText);
        }
        String maxText = presenter.maxTextState.get() != null ?
                presenter.maxTextState.get() : presenter.defaultMaxText.get();
        if (StringUtils2.hasText(maxText) && StringUtils2.hasText(maxText)) {
            viewHolder.rangeField.setMaxValueText(maxText);
        }
        int progressVal = presenter.getSeekBarProgress();
        viewHolder.rangeField.setSeekbarProgress(progressVal);
    }

    @Override
    public void onBind(NumericWidgetPresenter presenter) {
        RangeSeekBarViewHolder viewHolder = (RangeSeekBarViewHolder) getWidgetViewHolder();

        // The hint is the field title, or a fixed default when the title is null; an empty title
        // sets no hint.
        String titleText = presenter.field.getTitle() != null ?
                presenter.field.getTitle() : "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u0443\u043c\u043c\u0443";
        if (StringUtils2.hasText(titleText)) {
            viewHolder.rangeField.setHintText(titleText);
        }
        // Plain TYPE_CLASS_NUMBER has no decimal flag, so the keyboard offers digits only.
        if (!presenter.allowDecimal) {
            viewHolder.rangeField.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        }
        ObservableValue<String> title = presenter.titleState;
        final String initialTitle = title.get();
        // Set before the watcher is attached below, so the initial text is not reformatted.
        if (StringUtils2.hasText(initialTitle)) {
            viewHolder.rangeField.setEditText(initialTitle);
        }

        IconConfig icon = presenter.icon;
        if (icon != null) {
            int visibility = icon.mVisibility;
            // The icon is applied only when its visibility is VISIBLE; otherwise the view keeps
            // its current icon state.
            if (visibility == View.VISIBLE) {
                viewHolder.rangeField.setIconImageVisibility(visibility);
                viewHolder.rangeField.setIconImage(icon.mIconRes);
            }
        }

        updateSeekbar(presenter);

        subscriptions.add(presenter.defaultMinText.subscribe(new ValueChangeRouter(this, presenter, 0)));
        subscriptions.add(presenter.defaultMaxText.subscribe(new WidgetChangeListener(this, presenter, 1)));
        subscriptions.add(presenter.minTextState.subscribe(new WidgetValueListener(viewHolder, 10)));
        subscriptions.add(presenter.maxTextState.subscribe(new ValueDispatcher(viewHolder, 9)));
        // The wrapped SeekProgressListener forwards only user-made progress to the presenter.
        viewHolder.rangeField.setOnSeekBarChangeListener(
                new SeekBarProgressListener(viewHolder, new SeekProgressListener(presenter))
        );
        viewHolder.rangeField.setOnFocusChangeListener(new FocusChangeListener(presenter));
        if (presenter.focusOnInit) {
            // Cursor goes just before the suffix, with max guarding text shorter than the suffix:
            // length 7, suffix 2 gives 5.
            Integer initialSelection = initialTitle != null ?
                    Math.max(0, initialTitle.length() - presenter.suffix.length())
                    : null;
            viewHolder.editText.requestFocus();
            if (initialSelection != null) {
                viewHolder.inputField.setTextSelection(initialSelection);
            }
            Context context = viewHolder.editText.getContext();
            View editText = viewHolder.editText;
            // The keyboard request is posted to the view's queue rather than made at once, so it
            // runs after the focus request.
            editText.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
        }
        // On rebind the old watcher is removed, so two watchers never format the same edit.
        if (textWatcher != null) {
            viewHolder.editText.removeTextChangedListener(textWatcher);
        }
        textWatcher = new AmountTextWatcher(presenter, this, viewHolder);
        viewHolder.editText.addTextChangedListener(textWatcher);

        int progressVal = presenter.getSeekBarProgress();
        viewHolder.rangeField.setSeekbarProgress(progressVal);

        // Subscribed after textWatcher is assigned, because TextValueObserver detaches and
        // reattaches that watcher.
        subscriptions.add(title.subscribe(new TextValueObserver(presenter, this, viewHolder)));

        String description = presenter.field.getDescription();
        ObservableValue<String> error = presenter.errorState;
        subscriptions.add(error.subscribeToAllChanges(new SubtitleChangeListener(this, description, viewHolder, 1)));
        // The current error decides the initial look: error state with the error text, or default
        // state with the description.
        String errorDescription = error.get();
        if (StringUtils2.hasText(errorDescription)) {
            viewHolder.rangeField.showErrorState();
            viewHolder.rangeField.setSubtitleText(errorDescription);
        } else {
            viewHolder.rangeField.showDefaultState();
            viewHolder.rangeField.setSubtitleText(description);
        }

        NonNullObservableValue<DesignSpacer> spacerState = presenter.dividerState;
        DesignSpacer spacer = spacerState.get();
        // dividerState is non-null, so its value is used without a check.
        viewHolder.spacerLayout.setSpacerStyle(spacer.getOffset());
        subscriptions.add(spacerState.subscribe(new WidgetUpdateListener(viewHolder, 5)));
    }

    @Override
    public void onUnbind(NumericWidgetPresenter presenter) {
        super.onUnbind(presenter);
        // Subscriptions go first, then the watcher, so no state change reaches the detached view.
        subscriptions.clear();
        if (textWatcher != null) {
            RangeSeekBarViewHolder viewHolder = (RangeSeekBarViewHolder) getWidgetViewHolder();
            viewHolder.editText.removeTextChangedListener(textWatcher);
        }

    }

}
