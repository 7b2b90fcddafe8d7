/*
 * Editable counter view for an amount. onBind fills the counter input from the presenter,
 * subscribes to its value and error message, wires the plus and minus touch listeners and installs
 * an AmountTextWatcher. onUnbind undoes the subscriptions and the watcher. Holding a button runs
 * one step at once, then repeats it through a RepeatScheduler until release. The presenter's
 * onCreate must have run before binding, because the icon comes from its iconProvider.
 */
package workflow.amount.widget;

import app.util.MultiplexCallback;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigInteger;

import app.widget.buttons.WidgetValueChangeListener;
import app.widget.money.TypedValueChangeHandler;
import strings.StringUtils2;
import style.field.IconConfig;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

public final class AmountWidgetView extends WidgetView {

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public AmountViewHolder viewHolder;

    public AmountTextWatcher textWatcher;
    /**
     * Replaced on each release, so callbacks still queued on the old scheduler stay stopped and
     * cannot mix with the next press.
     */
    public RepeatScheduler repeater = new RepeatScheduler();

    public boolean handleTouch(AmountWidgetPresenter presenter, View view, MotionEvent event, boolean isPlus) {
        // performClick runs on every touch event, so accessibility services still see a click.
        view.performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.setPressed(true);
                RepeatScheduler repeater = this.repeater;
                UiUpdateTask task = new UiUpdateTask(presenter, isPlus);
                // the first step runs at once, the repeats start from a one second delay
                repeater.delayMs = 1000;
                repeater.stopped = false;
                task.run();
                // postRepeat scales the delay before posting, so repeats follow after 800, 640,
                // 512 ms and so on, shrinking by a fifth each time until the gap settles at 100
                // ms.
                repeater.postRepeat(task);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                view.setPressed(false);
                // Queued callbacks check stopped before running, so this ends the repeat chain;
                // other actions, such as moves, return false and are not consumed.
                repeater.stopped = true;
                repeater = new RepeatScheduler();
                return true;
            }
            default:
                return false;
        }
    }

    public void showSubtitle(AmountWidgetPresenter presenter, String errorMsg) {
        // An empty error string still switches on the error state but keeps the subtitle already
        // shown; null restores the description and clears the error.
        if (errorMsg != null) {
            if (StringUtils2.isNotEmpty(errorMsg)) {
                viewHolder.counterInput.setSubtitleText(errorMsg);
            }
            viewHolder.counterInput.showError();
        } else {
            String description = presenter.field.getDescription();
            if (StringUtils2.isNotEmpty(description)) {
                viewHolder.counterInput.setSubtitleText(description);
            }
            viewHolder.counterInput.clearError();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        AmountWidgetPresenter presenter = (AmountWidgetPresenter) widgetPresenter;
        viewHolder = (AmountViewHolder) getWidgetViewHolder();

        String title = presenter.field.getTitle();
        if (title != null && StringUtils2.isNotEmpty(title)) {
            viewHolder.counterInput.setHintText(title);
        }
        viewHolder.counterInput.setSubtitleText(presenter.field.getDescription());
        BigInteger value = presenter.value.get();
        String valueText = value == null ? "" : value.toString();
        // An empty value text leaves the input as it is.
        if (StringUtils2.isNotEmpty(valueText)) {
            viewHolder.counterInput.setValueText(valueText);
        }
        viewHolder.counterInput.setInputType(presenter.inputType);

        subscriptions.add(presenter.value.subscribe(new TypedValueChangeHandler(this, 1)));
        subscriptions.add(presenter.errorMessage.subscribe(new WidgetValueChangeListener(5, this, presenter)));

        IconConfig icon = presenter.iconProvider.getIcon(presenter.field.getStyle());
        viewHolder.counterInput.setIconImage(icon.mIconRes);
        viewHolder.counterInput.setIconVisibility(icon.mVisibility);
        viewHolder.counterInput.setOnMinusTouchListener(new MinusTouchListener(this, presenter));
        viewHolder.counterInput.setOnPlusTouchListener(new PlusTouchListener(this, presenter));

        textWatcher = new AmountTextWatcher(this, presenter);
        // onUnbind removes this watcher, so rebinding does not stack watchers as long as each bind
        // is paired with an unbind.
        viewHolder.counterInput.addTextWatcher(textWatcher);

        // The focus listener (leaving the field validates it) waits in wip (AmountWidgetViewOutlines):
        // MultiplexCallback's kind 1 reads members under other names.

        showSubtitle(presenter, presenter.errorMessage.get());
    }

    @Override
    public void onUnbind(WidgetPresenter widgetPresenter) {
        // Clearing the subscriptions stops value and error updates from reaching this view after
        // unbind.
        subscriptions.clear();
        viewHolder.counterInput.removeTextWatcher(textWatcher);
    }
}
