/*
 * Inflates one header button view for each model entry, using the FlexboxLayout's context and
 * layout parameters, and returns the views in model order. Inflation passes attachToRoot false, so
 * the caller must add the returned views to the root. Each view gets a throttled click listener
 * built from this factory and its button model. It also gets a left icon looked up by a normalised
 * icon name, and the button's title.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.buttonsSection.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ru.pellalor.nova.icons.IconMapKt;
import viewtools.ViewExtensionsKt;
import ru.melrano.investor.R;

/**
 * Renders buttons row for [PortfolioButtonsSection].
 *
 * For each button resolves icon and title, attaches the click handler and returns created child view.
 */
public final class ButtonListFactory {
  /**
   * Callback held for the click listeners this factory creates; each listener is given this
   * factory and its button model.
   */
  public final Function1<PortfolioButtonsSection.Button, Unit> onButtonClick;

  public ButtonListFactory(Function1<PortfolioButtonsSection.Button, Unit> onButtonClick) {
    this.onButtonClick = onButtonClick;
  }

  public ArrayList<View> createButtons(FlexboxLayout root, List<PortfolioButtonsSection.Button> model) {
    // Presized to the model count; an empty model returns an empty list and inflates nothing.
    ArrayList<View> buttons = new ArrayList<>(model.size());
    for (PortfolioButtonsSection.Button button : model) {
      buttons.add(createDefaultButton(root, button));
    }
    return buttons;
  }

  private View createDefaultButton(final FlexboxLayout root, final PortfolioButtonsSection.Button model) {
    // The root provides layout parameters only and the view is not attached here. The cast
    // requires the layout's top element to be a ViewGroup.
    ViewGroup inflate = (ViewGroup) LayoutInflater.from(root.getContext()).inflate(R.layout.portfolio_default_header_button, root, false);
    ViewExtensionsKt.setThrottledClickListener(inflate, new ButtonListFactoryDefaultButtonListener(this, model));
    TextView title = (TextView) inflate.findViewById(R.id.button_title);
    String iconName = model.getIcon();
    String lowercaseIconName = iconName.toLowerCase(Locale.ENGLISH);
    // Locale.ENGLISH makes lowercasing independent of the device locale, and then a leading ds_ is
    // removed. For example, DS_Wallet becomes wallet before the lookup.
    String icon = StringsKt.removePrefix(lowercaseIconName, "ds_");
    Map iconMap = (Map) IconMapKt.getIconMap().getValue();
    Integer it = (Integer) iconMap.get(icon);
    // An unknown icon name gives resource 0, which leaves the left drawable empty; the top, right
    // and bottom slots are always cleared.
    title.setCompoundDrawablesWithIntrinsicBounds(it != null ? it.intValue() : 0, 0, 0, 0);
    title.setText(model.getTitle());
    return inflate;
  }
}
