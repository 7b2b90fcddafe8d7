/*
 * Builds list rows that show a button for a Clickable.Button select item and report taps to a
 * shared callback. createViewHolder asks the injected factory for a button widget styled by key,
 * initialises its view against the list, and wraps it in ButtonViewHolder. The holder remembers
 * the item from its last bind and passes it to the callback on click. A tap before any bind
 * therefore passes null.
 */
package app.select.holders;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.efs.presentation.WidgetButtonHolder;
import app.ui.recycler2.BindingViewHolder;
import app.sheet.ValueCallback;
import app.widget4.ButtonFactoryData;
import app.widget4.ViewHolderFactory;

import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

public final class ButtonItemFactory implements ItemFactory<BindingViewHolder<? super SelectItem.Clickable.Button>> {
  public final String key;

  public final ValueCallback<SelectItem> selectListener;

  public final ViewHolderFactory.SimpleViewHolderFactory viewFactory;

  public ButtonItemFactory(String key, ValueCallback<SelectItem> valueCallback, ViewHolderFactory.SimpleViewHolderFactory simpleViewHolderFactory) {
    this.key = key;
    this.selectListener = valueCallback;
    this.viewFactory = simpleViewHolderFactory;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
    ButtonFactoryData.Styled styled = new ButtonFactoryData.Styled(this.key);
    WidgetButtonHolder widgetButtonHolder = this.viewFactory.createViewHolder(styled);
    // initView must run before the holder is built, because the holder's constructor reads getView
    // and attaches the click listener to that view.
    widgetButtonHolder.initView(layoutInflater, recyclerView);
    ButtonViewHolder buttonViewHolder = new ButtonViewHolder(widgetButtonHolder, this.selectListener);
    return buttonViewHolder;
  }

  /**
   * One holder is reused for many items as the list scrolls, and each bind overwrites
   * selectedItem.
   */
  public static final class ButtonViewHolder extends BindingViewHolder implements View.OnClickListener {
    public SelectItem.Clickable.Button selectedItem;

    public final WidgetButtonHolder presenter;

    public final ValueCallback<SelectItem> listener;

    public ButtonViewHolder(WidgetButtonHolder widgetButtonHolder, ValueCallback<SelectItem> valueCallback) {
      super((View)widgetButtonHolder.getView());
      this.presenter = widgetButtonHolder;
      this.listener = valueCallback;
      View view = widgetButtonHolder.getView();
      view.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public final void onClick(View view) {
      SelectItem.Clickable.Button button2;
      SelectItem.Clickable.Button button = this.selectedItem;
      if (button == null) {
        button2 = null;
      } else {
        button2 = button;
      }
      this.listener.accept(button2);
    }

    @Override
    public final void bind(Object o) {
      SelectItem.Clickable.Button button = (SelectItem.Clickable.Button)o;
      this.selectedItem = button;
      // Only the title is copied onto the button. The item's other fields do not affect the row.
      this.presenter.getActionButton().setText(button.getTitle());
    }
  }
}
