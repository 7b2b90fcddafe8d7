/*
 * Binds one AccessRule into a list row made of an icon TextView and a label TextView. The
 * constructor looks up both child views and fails at once if either is missing. bindItem picks a
 * label string from the rule's type and passes it, with the rule's access value, to setAccessText.
 * setAccessText chooses a mark text and a color, and applies that color to both views.
 */
package profile.accounts;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import inv.feature.profile.impl.domain.model.AccessRule;
import inv.network.apollo.type.AccessRuleType;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import app.recycler.BaseViewHolder;

import app.binding.views.ConstraintBinding;

public final class AccessRuleViewHolder extends BaseViewHolder<AccessRule> {

    public final ConstraintBinding binding;

    public AccessRuleViewHolder(View itemView) {
        super(itemView);
        // missingId tracks which lookup is in progress, so the exception names the first view not
        // found: icon if that lookup fails, otherwise text.
        int missingId = R.id.icon;
        TextView icon = (TextView) ViewBindings.findChildViewById(itemView, R.id.icon);
        if (icon != null) {
            missingId = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(itemView, R.id.text);
            if (text != null) {
                // Casting itemView to LinearLayout throws ClassCastException if the row's root is
                // another kind of view.
                this.binding = new ConstraintBinding((LinearLayout) itemView, icon, text, 4);
                return;
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        // This line is reached only when a view is missing, because the success path returns
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindItem(AccessRule item) {
        AccessRule accessRule = (AccessRule) item;
        AccessRule.Type ruleType = accessRule.getType();
        AccessRuleType value = accessRule.getValue();
        if (ruleType != null) {
            // Dispatches on ordinal: the first three constants of AccessRule.Type map to the
            // daily, invest digest and flash comment labels. A null type, or any later constant,
            // leaves the views as they were last bound.
            switch (ruleType.ordinal()) {
                case 0:
                    int resId = R.string.profile_analytical_daily_type_access;
                    setAccessText(resId, value);
                    break;
                case 1:
                    int resId2 = R.string.profile_analytical_invest_digest_type_access;
                    setAccessText(resId2, value);
                    break;
                case 2:
                    int resId3 = R.string.profile_analytical_flash_comment_type_access;
                    setAccessText(resId3, value);
                    break;
                default:
                    break;
            }
        }
    }

    public void setAccessText(int textRes, AccessRuleType accessRuleType) {
        Context context = this.context;
        // The defaults are the unchecked text and the tertiary color, so any access value outside
        // the listed cases renders like HIDE. A null accessRuleType makes the enum switch throw
        // NullPointerException.
        int color = context.getColor(R.color.ds_text_color_tertiary);
        String text = context.getString(R.string.code_uncheck);
        switch (accessRuleType) {
            // SHOW_SHORT and HIDE share the unchecked look. Only SHOW_FULL gets the check text and
            // the inverse color.
            case SHOW_SHORT:
            case HIDE:
                text = context.getString(R.string.code_uncheck);
                color = context.getColor(R.color.ds_text_color_tertiary);
                break;
            case SHOW_FULL:
                color = context.getColor(R.color.ds_text_color_inverse);
                text = context.getString(R.string.code_check);
                break;
            default:
                break;
        }
        ConstraintBinding binding = this.binding;
        TextView iconView = (TextView) binding.firstView;
        iconView.setText(text);
        TextView title = (TextView) binding.secondView;
        // The label text is resolved from textRes here. Both views then receive the same color, so
        // the label is dimmed or highlighted together with the mark.
        title.setText(context.getString(textRes));
        TextView iconView2 = (TextView) binding.firstView;
        iconView2.setTextColor(color);
        TextView title2 = (TextView) binding.secondView;
        title2.setTextColor(color);
    }
}
