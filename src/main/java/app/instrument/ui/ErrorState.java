/*
 * Builds the error screen model for one of three fixed cases: empty data, a loading failure and a
 * network failure. Each case is a stateless singleton whose createState reads a title, subtitle
 * and button text from resources and pairs them with an illustration. Callers pick a case and pass
 * a Context each time a screen is built. All three build the result the same way and differ only
 * in the resource ids they read.
 */
package app.instrument.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.instrument.error.InstrumentErrorState;
import ru.melrano.investor.R;
import ui.avatar2.FixedSizeDrawable;

public abstract class ErrorState {
    /**
     * Resources are read from the given Context on every call, so the texts follow that Context's
     * current locale and configuration.
     */
    public abstract InstrumentErrorState createState(Context context);

    public static final class EmptyErrorState extends ErrorState {
        public static final EmptyErrorState INSTANCE = new EmptyErrorState();

        @Override
        public final InstrumentErrorState createState(Context context) {
            String string = context.getResources().getString(R.string.instrument_overview_about_company_error_empty_title);
            String string2 = context.getResources().getString(R.string.instrument_overview_about_company_error_empty_subtitle);
            String string3 = context.getResources().getString(R.string.instrument_overview_about_company_error_empty_button);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ill_256_phone_story);
            // ContextCompat.getDrawable can return null; the code then falls back to a
            // FixedSizeDrawable built with 0, 0 so the result never carries a null drawable.
            if (drawable == null) {
                drawable = new FixedSizeDrawable(0, 0);
            }
            return new InstrumentErrorState(string, string2, string3, drawable, false);
        }
    }

    public static final class LoadingErrorState extends ErrorState {
        /**
         * Same steps as the empty case, but with the loading-failure texts and the
         * construction-site illustration.
         */
        public static final LoadingErrorState INSTANCE = new LoadingErrorState();

        @Override
        public final InstrumentErrorState createState(Context context) {
            String string = context.getResources().getString(R.string.instrument_overview_about_company_error_loading_title);
            String string2 = context.getResources().getString(R.string.instrument_overview_about_company_error_loading_subtitle);
            String string3 = context.getResources().getString(R.string.instrument_overview_about_company_error_loading_button);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ill_256_construction_site);
            if (drawable == null) {
                drawable = new FixedSizeDrawable(0, 0);
            }
            return new InstrumentErrorState(string, string2, string3, drawable, false);
        }
    }

    public static final class NetworkErrorState extends ErrorState {
        /**
         * Same steps again, with the network-failure texts and the no-wifi illustration.
         */
        public static final NetworkErrorState INSTANCE = new NetworkErrorState();

        @Override
        public final InstrumentErrorState createState(Context context) {
            String string = context.getResources().getString(R.string.instrument_overview_about_company_error_network_title);
            String string2 = context.getResources().getString(R.string.instrument_overview_about_company_error_network_subtitle);
            String string3 = context.getResources().getString(R.string.instrument_overview_about_company_error_network_button);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ill_256_no_wifi);
            if (drawable == null) {
                drawable = new FixedSizeDrawable(0, 0);
            }
            return new InstrumentErrorState(string, string2, string3, drawable, false);
        }
    }
}
