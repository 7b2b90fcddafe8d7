package app.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

import ru.melrano.investor.R;

import ui.avatar2.FixedSizeDrawable;

/**
 * Builds the full-screen error state for the info service from the context's resources. Each
 * implementation is stateless and shared through its instance field.
 */
public interface ErrorStateFactory {

    public final class NoConnectionFactory implements ErrorStateFactory {
        public static final NoConnectionFactory instance = new NoConnectionFactory();

        @Override // app.state.ErrorStateFactory
        public final InfoServiceErrorState create(Context context) {
            // Strings are resolved on every call, so they follow the configuration of the context
            // passed in.
            String string = context.getResources().getString(R.string.infoservice_error_noConnection_title);
            String string2 = context.getResources().getString(R.string.infoservice_error_noConnection_description);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ill_256_no_wifi);
            // A missing illustration becomes an empty 0x0 drawable, so the state never carries a
            // null drawable.
            if (drawable == null) {
                drawable = new FixedSizeDrawable(0, 0);
            }
            String string3 = context.getResources().getString(R.string.infoservice_button_retry);
            return new InfoServiceErrorState(string, string2, string3, drawable);
        }
    }

    public final class RetryFactory implements ErrorStateFactory {
        public static final RetryFactory instance = new RetryFactory();

        @Override // app.state.ErrorStateFactory
        public final InfoServiceErrorState create(Context context) {
            String string = context.getResources().getString(R.string.infoservice_error_retry_title);
            String string2 = context.getResources().getString(R.string.infoservice_error_retry_description);
            // This reuses the not-found illustration. Only the texts tell this state apart from a
            // server failure.
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ill_256_not_found);
            if (drawable == null) {
                drawable = new FixedSizeDrawable(0, 0);
            }
            String string3 = context.getResources().getString(R.string.infoservice_button_retry);
            return new InfoServiceErrorState(string, string2, string3, drawable);
        }
    }

    public final class ServerFailureFactory implements ErrorStateFactory {
        public static final ServerFailureFactory instance = new ServerFailureFactory();

        @Override // app.state.ErrorStateFactory
        public final InfoServiceErrorState create(Context context) {
            String string = context.getResources().getString(R.string.infoservice_error_failure_title);
            String string2 = context.getResources().getString(R.string.infoservice_error_failure_description);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ill_256_not_found);
            if (drawable == null) {
                drawable = new FixedSizeDrawable(0, 0);
            }
            // The button text is null, unlike the other two factories, which both use the retry
            // label.
            return new InfoServiceErrorState(string, string2, null, drawable);
        }
    }

    InfoServiceErrorState create(Context context);
}
