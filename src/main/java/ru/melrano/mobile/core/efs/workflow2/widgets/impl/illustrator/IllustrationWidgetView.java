/*
 * Binds an illustration widget to a process field view holder: the first field supplies title and
 * subtitle, an illustration is picked, and an action button is set up from the presenter's event.
 * A non-empty "image" widget property is loaded remotely through Picasso; otherwise the field
 * style is resolved to a local drawable by the presenter's illustration provider. The presenter
 * must be an EventPresenter and the holder a ProcessFieldViewHolder, because both are cast without
 * checks.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.illustrator;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import app.image2.WeakImageTarget;
import app.widget.infoprocess.EventPresenter;
import app.widget.infoprocess.IllustrationLoadCallback;
import app.widget.infoprocess.ProcessFieldViewHolder;

import style.field.IllustrationRef;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyExtensionKt;

public final class IllustrationWidgetView extends WidgetView {

    @Override
    public final void onBind(@NonNull WidgetPresenter presenter1) {
        EventPresenter presenter = (EventPresenter) presenter1;
        final ProcessFieldViewHolder view = (ProcessFieldViewHolder) super.getWidgetViewHolder();
        WidgetData WidgetData = presenter.widgetData;
        // Only the first field is read, so a widget with an empty field list throws here.
        Field field = WidgetData.getWidget().getFields().get(0);
        String title = field.getTitle();
        view.setTitleText(title != null ? title : "");
        view.setSubtitleText(field.getDescription());
        // A non-empty remote image always wins over the style; the style lookup runs only when the
        // property is null or empty.
        if (TextUtils.isEmpty(PropertyExtensionKt.stringProperty(WidgetData.getWidget().getProperty(), "image"))) {
            IllustrationRef iconRef = null;
            String style = field.getStyle();
            // With no style, iconRef stays null and the illustration is hidden; with a style, a
            // null from the provider falls back to the circle flare drawable, so any non-empty
            // style shows an illustration.
            if (!TextUtils.isEmpty(style)) {
                iconRef = presenter.illustrationProvider.provideIllustration(style);
                if (iconRef == null) {
                    iconRef = new IllustrationRef(R.drawable.ill_wf_circle_flare_256dp);
                }
            }
            if (iconRef != null) {
                view.setIllustrationImage(iconRef.getIllustrationRes());
                view.setIllustrationVisibility(View.VISIBLE);
            } else {
                view.setIllustrationVisibility(View.GONE);
            }
        } else {
            String string = PropertyExtensionKt.stringProperty(WidgetData.getWidget().getProperty(), "image");
            if (string == null) {
                string = "";
            }
            // The remote image is delivered to the holder through a weakly held target
            Picasso.get().load(string).into(new WeakImageTarget(new IllustrationLoadCallback(view)));
            // Visibility is set at once, before the asynchronous load has delivered anything.
            view.setIllustrationVisibility(View.VISIBLE);
        }
        Event event = presenter.event;
        // A missing event or an empty event title hides the button.
        final String string = (event != null) ? event.getTitle() : null;
        if (TextUtils.isEmpty(string)) {
            view.setButtonVisibility(View.GONE);
        } else {
            view.setButtonText(string);
            view.setButtonVisibility(View.VISIBLE);
        }
        // The click listener is attached in both branches, so it remains set even while the button
        // is hidden.
        view.setButtonOnClickListener(v -> presenter.sendEvent());
    }
}
