/*
 * Binds a daily forecast cell: a title from the forecast type, a formatted value, a type icon and
 * an up or down direction label. The constructor resolves five required child views. bindItem
 * hides the cell's first view and stops when the type is UNKNOWN or the direction is null.
 * Otherwise it fills the texts, picks the icon by type ordinal, and looks the direction up in the
 * WhenMappings table to choose the label text and style.
 */
package research.review.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.BaseViewHolder;

import app.binding.views.PropertyCellsBinding;

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyForecast;
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class ForecastViewHolder extends BaseViewHolder {
    public final PropertyCellsBinding binding;

    public ForecastViewHolder(View itemView) {
        super(itemView);
        ConstraintLayout layout = (ConstraintLayout) itemView;
        // id is reassigned before each lookup, so the exception reports the first view not found.
        int id = R.id.forecast_value;
        TextView forecastValue = (TextView) ViewBindings.findChildViewById(itemView, R.id.forecast_value);
        if (forecastValue != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.icon);
            if (icon != null) {
                id = R.id.metric;
                TextView metric = (TextView) ViewBindings.findChildViewById(itemView, R.id.metric);
                if (metric != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
                    if (title != null) {
                        id = R.id.value;
                        TextView value = (TextView) ViewBindings.findChildViewById(itemView, R.id.value);
                        if (value != null) {
                            this.binding = new PropertyCellsBinding(layout, layout, forecastValue, icon, metric, title, value);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        ResearchReviewDetailsViewState.Forecast forecast2 = (ResearchReviewDetailsViewState.Forecast) item;
        ResearchDailyForecast researchDailyForecast = forecast2.getForecast();
        // getClass() dereferences the forecast, so a null forecast throws NullPointerException
        // right here.
        researchDailyForecast.getClass();
        ResearchDailyForecast.Type type = ResearchDailyForecast.Type.UNKNOWN;
        ResearchDailyForecast.Type type2 = researchDailyForecast.type;
        PropertyCellsBinding propertyCellsBinding = this.binding;
        // Returning early skips every text and icon update, so a hidden cell keeps whatever an
        // earlier bind left in it.
        if (type2 == type) {
            propertyCellsBinding.firstView.setVisibility(View.GONE);
            return;
        }
        ResearchDailyForecast researchDailyForecast2 = forecast2.getForecast();
        if (researchDailyForecast2.direction == null) {
            propertyCellsBinding.firstView.setVisibility(View.GONE);
            return;
        }
        propertyCellsBinding.firstView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) propertyCellsBinding.sixthView;
        ResearchDailyForecast researchDailyForecast3 = forecast2.getForecast();
        Context context = this.context;
        // The type supplies both the title resource and the value format, and the value is the
        // format argument of the string from textResId(false).
        textView.setText(context.getResources().getString(researchDailyForecast3.type.getTitleRes()));
        ((TextView) propertyCellsBinding.thirdView).setText(context.getResources().getString(researchDailyForecast3.type.textResId(false), researchDailyForecast3.value));
        ImageView imageView = (ImageView) propertyCellsBinding.secondView;
        // Ordinal 0 shows the commodities icon and 1 the money icon; any other type clears the
        // image, so a recycled holder shows none.
        int ordinal = researchDailyForecast2.type.ordinal();
        if (ordinal == 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_36_commodities));
        } else if (ordinal == 1) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_36_money));
        } else {
            imageView.setImageDrawable(null);
        }
        TextView textView2 = (TextView) propertyCellsBinding.fourthView;
        ResearchDailyForecast.Direction direction = researchDailyForecast2.direction;
        // i is the table entry for the direction's ordinal: ordinal 0 maps to 1 (up label, Brand
        // style), ordinal 1 maps to 2 (down label, Critical style), and any other ordinal keeps
        // the default 0, which hides the label. Direction was already checked for null above, so
        // -1 is not reached here.
        int i = direction == null ? -1 : WhenMappings.$SwitchMap$inv$feature$infoservice$research$api$model$presentation$ResearchDailyForecast$Type[direction.ordinal()];
        if (i != 1) {
            if (i != 2) {
                textView2.setVisibility(View.GONE);
                return;
            }
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(textView2.getContext().getResources().getString(R.string.research_forecast_value_down));
            textView2.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Critical);
            return;
        }
        textView2.setVisibility(View.VISIBLE);
        textView2.setText(textView2.getContext().getResources().getString(R.string.research_forecast_value_up));
        textView2.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Brand);
    }

    /**
     * Lookup tables that turn enum ordinals into the case numbers bindItem switches on.
     */
    public static final class WhenMappings {
        // Holds the mapping for Direction ordinals.
        public static final int[] $SwitchMap$inv$feature$infoservice$research$api$model$presentation$ResearchDailyForecast$Type;

        static {
            // Slots left unset stay 0, the value bindItem treats as no case.
            int[] typeMapping = new int[ResearchDailyForecast.Type.values().length];
            try {
                typeMapping[1] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                typeMapping[0] = 2;
            } catch (NoSuchFieldError e) {}
            // The table is sized from the Direction values, so every direction ordinal has a slot,
            // but only slots 0 and 1 get case numbers.
            int[] directionMapping = new int[ResearchDailyForecast.Direction.values().length];
            try {
                directionMapping[0] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                directionMapping[1] = 2;
            } catch (NoSuchFieldError e) {}
            // The published array is the direction table, which bindItem indexes with direction
            // ordinals.
            $SwitchMap$inv$feature$infoservice$research$api$model$presentation$ResearchDailyForecast$Type = directionMapping;
        }
    }
}
