/*
 * Binds margins for image components after delegating to SizeBinder, and through it
 * ImageComponentBinder. Only when the view has margin layout params does it read the layout's
 * horizontal alignment and margin, map the alignment ordinal through WhenMappings and apply an
 * adjusted copy of the margin.
 */
package layout.alignment;

import android.view.View;
import android.view.ViewGroup;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.api.domain.models.layout.Layout;
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.SberCmsServiceUtilsKt;
import layout.margin.Margin;
import app.render.DelegatingComponentBinder;

public final class MarginAlignmentBinder extends DelegatingComponentBinder {
	public MarginAlignmentBinder(SizeBinder delegate) {
		super(delegate);
	}

    @Override
    public final void bind(View view, Component component) {
		// Delegates run first, so margins are applied after SizeBinder has written width and
		// height.
		super.bind(view, component);

        if ((view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (component instanceof Component.ImageComponent)) {
            Layout layout = component.getLayout();
            Layout.Alignment alignment = layout != null ? layout.horizontalAlignment : null;

            Layout layout1 = component.getLayout();
            Margin m = layout1 != null ? layout1.margin : null;
            // Null alignment gives -1 and falls to the last branch, applying the margin unchanged.
            // Ordinal 0 maps to 1 and zeroes only the right margin; ordinal 1 maps to 2 and zeroes
            // both sides; ordinal 2 maps to 3 and zeroes only the left.
            int i = alignment == null ? -1 : MarginAlignmentBinder.WhenMappings.$EnumSwitchMapping$0[alignment.ordinal()];
            if (i != 1) {
                if (i != 2) {
                    if (i != 3)
                        SberCmsServiceUtilsKt.applyMargins(view, m);
                    else {
                        SberCmsServiceUtilsKt.applyMargins(view, m == null ? null : m.copy(0, m.top, m.right, m.bottom));
					}
                } else {
                    SberCmsServiceUtilsKt.applyMargins(view, m == null ? null : m.copy(0, m.top, 0, m.bottom));
				}
            } else {
                SberCmsServiceUtilsKt.applyMargins(view, m == null ? null : m.copy(m.left, m.top, 0, m.bottom));
            }
        }
    }

    /**
     * Maps alignment ordinals to the branches used in bind.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to the enum's value count, so any ordinal past 2 keeps the default 0, which
            // also reaches the unchanged-margin branch.
            int[] mapping = new int[Layout.Alignment.values().length];
            mapping[0] = 1;
            mapping[1] = 2;
            mapping[2] = 3;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
