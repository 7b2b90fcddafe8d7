/*
 * Binds a FieldPresenter to an editable year field with a quarter option. On bind it sets icon,
 * hint, description and any pending error from the presenter, loads the quarter labels once, shows
 * the current value, and attaches a text watcher that writes typed years back through
 * FieldListeners; later error changes arrive through a subscription. viewHolder is fetched first
 * and the labels are loaded before the value is applied, since applyValue reads both. onUnbind
 * drops the subscriptions and the watcher from the latest bind.
 */
package widget.choose;

import java.util.ArrayList;
import java.util.Arrays;

import app.clicks2.DispatchClickListener2;
import app.input3.TextChangeWatcher;
import app.util.MultiplexCallback;
import app.widget.buttons.WidgetValueChangeListener;

import strings.StringUtils2;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import style.field.IconConfig;

public final class ChooseOptionWidgetView extends WidgetView {
    public ChooseOptionViewHolder viewHolder;
    /**
     * Filled from the quarter string array on first bind and reused afterwards; applyValue indexes
     * it by quarter.
     */
    public final ArrayList options = new ArrayList();
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Kept so onUnbind can remove the same instance that was added.
     */
    public TextChangeWatcher textWatcher;

    /**
     * An empty year leaves whatever text the field already shows.
     */
    public final void applyValue(QuarterValue value) {
        String year = value.year;
        if (StringUtils2.isNotEmpty(year)) {
            this.viewHolder.optionField.setValueText(year);
        }
        // Quarter number is 1-based; keep the index within the four options
        int quarter = Math.max(Math.min(Integer.parseInt(value.quarter) - 1, 3), 0);
        ChooseOptionViewHolder chooseOptionViewHolder = this.viewHolder;
        chooseOptionViewHolder.optionField.setChoosenOption(this.options.get(quarter).toString());
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onBind(WidgetPresenter widgetPresenter) {
        applyPresenter((FieldPresenter) widgetPresenter);
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind((FieldPresenter) widgetPresenter);
        this.subscriptions.clear();
        this.viewHolder.optionField.removeTextWatcher(this.textWatcher);
    }

    private void applyPresenter(FieldPresenter fieldPresenter) {
        this.viewHolder = (ChooseOptionViewHolder) getWidgetViewHolder();
        IconConfig iconConfig = fieldPresenter.iconResolver.getIcon(fieldPresenter.field.getStyle());
        this.viewHolder.optionField.setIconImage(iconConfig.mIconRes);
        this.viewHolder.optionField.setIconVisibility(iconConfig.mVisibility);
        String title = fieldPresenter.field.getTitle();
        if (StringUtils2.isNotEmpty(title)) {
            this.viewHolder.optionField.setHintText(title);
        }
        this.viewHolder.optionField.setSubtitleText(fieldPresenter.field.getDescription());
        // Added to subscriptions so that onUnbind clears it.
        this.subscriptions.add(fieldPresenter.errorState.subscribe(new WidgetValueChangeListener(6, this, fieldPresenter)));
        // The error already held at bind time is shown at once; when its text is empty the field
        // still shows the error state but keeps the description as subtitle.
        if (fieldPresenter.errorState.get() != null) {
            ChooseOptionViewHolder chooseOptionViewHolder = this.viewHolder;
            String error = fieldPresenter.errorState.get();
            chooseOptionViewHolder.optionField.showError();
            if (StringUtils2.isNotEmpty(error)) {
                chooseOptionViewHolder.optionField.setSubtitleText(error);
            }
        }
        // Loading only into an empty list stops a rebind from appending the labels a second time.
        if (this.options.isEmpty()) {
            this.options.addAll(Arrays.asList(this.viewHolder.rootView.getContext().getResources().getStringArray(R.array.wf2_widgets_api_efs_field_quarter_array)));
        }
        ChooseOptionViewHolder chooseOptionViewHolder2 = this.viewHolder;
        chooseOptionViewHolder2.optionField.setOptionClickListener(new DispatchClickListener2(17, this, fieldPresenter));
        // Runs after the labels are loaded, because applyValue reads options by index.
        if (fieldPresenter.valueState.get() != null) {
            applyValue(fieldPresenter.valueState.get());
        }
        // Added after applyValue, so the year text set during this bind does not reach this
        // watcher.
        this.textWatcher = new TextChangeWatcher(new FieldListeners(fieldPresenter));
        this.viewHolder.optionField.addTextWatcher(this.textWatcher);
        this.viewHolder.optionField.setFocusChangeListener(new MultiplexCallback(fieldPresenter, 2));
    }
}
