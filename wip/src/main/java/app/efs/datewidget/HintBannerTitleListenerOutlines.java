package app.efs.datewidget;

import field.widget.ReadonlyTextFieldViewHolder;
import app.widget2.HintBannerViewHolder;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.hintbanner.HintBannerPresenterImpl;

/**
 * Moved unchanged out of HintBannerTitleListener (app/efs/datewidget/HintBannerTitleListener.java): its kind other
 * than the read-only date field's (0), so that the date field could join the build: its view and
 * presenter are still outside the build. It goes back into the switch when they compile.
 */
final class HintBannerTitleListenerOutlines {

    public final void onChanged(final Object o, final Object o2) {
        switch (classId) {
            default: {
                final String s2 = (String)o2;
                HintBannerPresenterImpl hintBannerPresenterImpl = (HintBannerPresenterImpl)presenter;
                final String value2 = hintBannerPresenterImpl.value.get();
                DesignHintBannerField.HintBannerTitleStyle hintBannerTitleStyle;
                // The title is medium weight when the banner has a non-empty value. A null or ""
                // value gives regular weight.
                if (value2 != null && !value2.equals("")) {
                    hintBannerTitleStyle = DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM;
                }
                else {
                    hintBannerTitleStyle = DesignHintBannerField.HintBannerTitleStyle.DEFAULT_REGULAR;
                }
                ((HintBannerViewHolder)widgetViewHolder).hintBannerField.setTitleText(s2);
                ((HintBannerViewHolder)widgetViewHolder).hintBannerField.setTitleTextStyle(hintBannerTitleStyle);
                break;
            }
        }
    }
}
