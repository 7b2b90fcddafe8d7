/*
 * Builds DesignChooseValueField under Robolectric in two ways, by inflating a form layout and by
 * calling its constructor with an attribute set, and reads hint, title and subtitle back through
 * its getters. Both tests take their context from themedActivity, so each field is made under the
 * design theme.
 */
package ru.pellalor.nova.components.chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melrano.investor.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DesignChooseValueFieldTest {

    private Activity themedActivity() {
        // The activity is fully set up before the theme is applied, and every field in these tests
        // is built from it afterwards.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_DS_Light);
        return activity;
    }

    /** The widget form's value layout inflates the field into the base's constraint layout. */
    @Test
    public void widgetValueLayoutInflatesTheField() {
        Activity activity = themedActivity();
        // With no parent the inflater returns the layout's root detached, which is enough to look
        // the field up by id.
        View root = LayoutInflater.from(activity).inflate(R.layout.wf2_widgets_api_field_editable_value, null);
        DesignChooseValueField field = root.findViewById(R.id.choose_value_field);
        assertNotNull(field);
        field.setHint("Счёт");
        assertEquals("Счёт", field.getHintText());
    }

    /** The constructor reads hint, title and subtitle from their own attribute indices. */
    @Test
    public void attributesGoToHintTitleAndSubtitle() {
        Activity activity = themedActivity();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dcvf_hint, "Hint")
                .addAttribute(R.attr.dcvf_title, "Title")
                .addAttribute(R.attr.dcvf_subtitle, "Subtitle")
                .build();
        DesignChooseValueField field = new DesignChooseValueField(activity, attrs);
        assertEquals("Hint", field.getHintText());
        // Title and subtitle come back as providers resolved with a context; String.valueOf turns
        // a null result into the text null, so a missing title fails the comparison instead of
        // throwing.
        assertEquals("Title", String.valueOf(field.getTitleText().provide(activity)));
        assertEquals("Subtitle", String.valueOf(field.getSubtitleText().provide(activity)));
    }
}
