/*
 * Paints the background of a quiz answer option after the rest of the rendering chain has run. It
 * takes the text style binder as its next renderer and calls super.bind before its own work. It
 * does nothing unless the component's style id is a quiz style. For a correct answer it fills a
 * shape with the style's background color; otherwise it uses a theme color plus a thin outline. It
 * wraps the shape in a ripple and disables clicks once userAnswer is set.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import app.geometry.Style;
import app.text.identity.DensityUtils;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.api.domain.models.layout.Layout;
import quiz.renderers.DelegatingQuizRenderer;

import ru.melrano.investor.R;

public final class QuizBackgroundBinder extends DelegatingQuizRenderer {
    public QuizBackgroundBinder(QuizTextStyleBinder nextRenderer) {
        super(nextRenderer);
    }

    @Override
    public final void bind(View itemView, Component component) {
        super.bind(itemView, component);

        Style style = component.getStyle();
        String styleId = style != null ? style.styleId : null;
        QuizStyleId.matcher.getClass();
        if (!QuizStyleId.QuizStyleMatcher.isQuizStyle(styleId)) {
            return;
        }

        int colorInt;
        // Computed once, it decides both the fill color and whether a stroke is drawn.
        boolean isCorrectAnswer = QuizAnswerChecker.isCorrectAnswer(component, userAnswer);
        if (isCorrectAnswer) {
            Style styleAfterAnswer = component.getStyle();
            // A correct answer without a style or background color returns here, leaving the
            // background and clickability untouched.
            if (styleAfterAnswer == null) return;
            String backgroundColor = styleAfterAnswer.backgroundColor;
            if (backgroundColor == null) return;
            // A short #RGBA color is spelled out as #RRGGBBAA, the form parseColor reads.
            if (backgroundColor.length() == 5) {
                // Each hex digit is doubled and the # is kept, e.g. #1234 becomes #11223344.
                backgroundColor = backgroundColor.replaceAll("[0-9a-fA-F]", "$0$0");
            }
            int backgroundColorInt = Color.parseColor(backgroundColor);
            int alphaInt;
            // Colors with an alpha channel are stored as RGBA, so the channels are shifted back
            if (backgroundColor.length() == 5 || backgroundColor.length() == 9) {
                // parseColor reads eight digits as AARRGGBB, so for #11223344 alpha() is 0x11, red
                // 0x22, green 0x33 and blue 0x44. The first three become the RGB, and blue becomes
                // the alpha.
                alphaInt = Color.blue(backgroundColorInt);
                backgroundColorInt = Color.rgb(Color.alpha(backgroundColorInt), Color.red(backgroundColorInt), Color.green(backgroundColorInt));
            } else {
                // Any other form, such as #RRGGBB, is drawn fully opaque.
                alphaInt = 255;
            }
            colorInt = Color.argb(alphaInt, Color.red(backgroundColorInt), Color.green(backgroundColorInt), Color.blue(backgroundColorInt));
        } else {
            colorInt = itemView.getContext().getColor(R.color.ds_color_white_alpha12);
        }

        Layout layout = component.getLayout();
        Number cornerRadius = layout != null ? layout.cornerRadius : null;

        ColorStateList rippleColor = ColorStateList.valueOf(itemView.getContext().getColor(R.color.ds_color_black));
        GradientDrawable shape = new GradientDrawable();
        if (cornerRadius != null) {
            // The corner radius is given in dp and converted to pixels. Without a layout radius,
            // the shape keeps square corners.
            shape.setCornerRadius(DensityUtils.dpToPxFloat(cornerRadius.floatValue()));
        }
        if (!isCorrectAnswer) {
            shape.setStroke(DensityUtils.dpToPx(1), itemView.getContext().getColor(R.color.ds_color_white_alpha47));
        }
        shape.setColor(colorInt);
        itemView.setBackground(new RippleDrawable(rippleColor, shape, null));

        if (userAnswer != null) {
            // Once an answer is recorded the option no longer takes taps, though the ripple
            // background is still set.
            itemView.setClickable(false);
        }
    }
}
