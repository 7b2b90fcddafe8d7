/*
 * Binds a TariffInfo into a ProfileCheckBox row. The box is checked when the tariff has at least
 * one account, the subtitle lists one label per account, each on its own line, and the title and
 * description are copied over. When no icon URL is present, a local drawable is chosen from the
 * tariff type. Clicks go through a throttled listener set up once in the constructor.
 */
package profile.accounts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import inv.feature.profile.impl.presentation.model.TariffInfo;
import inv.feature.profile.impl.presentation.view.ProfileCheckBox;
import inv.network.entity.account.Account;
import inv.network.entity.agreement.Agreement;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

import app.recycler.BaseViewHolder;

import app.clicks2.ClickListeners;

import app.ui.kj0.ClickRouter;

import app.binding.views.MixedViewBinding;

public final class TariffInfoViewHolder extends BaseViewHolder<TariffInfo> {

    public static final int viewType = 0;
    public final View itemView;
    public final Function1<TariffInfo, Unit> onTariffClick;

    public final MixedViewBinding binding;

    public TariffInfoViewHolder(View itemView, Function1<? super TariffInfo, Unit> onTariffClick) {
        super(itemView);
        this.itemView = itemView;
        this.onTariffClick = (Function1<TariffInfo, Unit>) onTariffClick;
        // The item view itself must be a ProfileCheckBox. The binding holds that same view in both
        // of its slots.
        ProfileCheckBox checkBox = (ProfileCheckBox) itemView;
        this.binding = new MixedViewBinding(checkBox, checkBox, 4);
        ClickRouter clickRouter = new ClickRouter(this, 1);
        ClickListeners.setThrottledClickListener(clickRouter, itemView);
    }

    @Override
    public void bindItem(TariffInfo item) {
        TariffInfo tariffInfo = (TariffInfo) item;
        ProfileCheckBox checkBox = (ProfileCheckBox) this.binding.extraView;
        Collection accounts = tariffInfo.accounts;
        // A null account list and an empty one both leave the box unchecked.
        checkBox.setChecked(accounts != null ? !accounts.isEmpty() : false);
        StringBuilder subtitleBuilder = new StringBuilder();
        Iterable accounts2 = tariffInfo.accounts;
        if (accounts2 != null) {
            Iterable iterable = accounts2;
            Account account = null;
            for (Object obj : iterable) {
                account = (Account) obj;
                int agreementTypeValue = Agreement.AgreementType.IIS.getValue();
                // Both branches append the same text, so the agreement type does not change the
                // subtitle.
                if (account.getAgreementType() != agreementTypeValue) {
                    // The agreement name is used when it is non-empty, otherwise the agreement
                    // number. For example, names "Main" and "" with number "123" build
                    // "Main\n123\n".
                    String str = (account.getAgreementName().length() == 0) ? account.getAgreementNumber() : account.getAgreementName();
                    subtitleBuilder.append(str);
                    subtitleBuilder.append('\n');
                } else {
                    String str2 = (account.getAgreementName().length() == 0) ? account.getAgreementNumber() : account.getAgreementName();
                    subtitleBuilder.append(str2);
                    subtitleBuilder.append('\n');
                }
            }
            boolean hasChars = subtitleBuilder.length() > 0;
            if (hasChars) {
                // Drop the trailing line break
                int lastIndex = subtitleBuilder.lastIndexOf("\n");
                subtitleBuilder.delete(lastIndex, subtitleBuilder.length());
            }
        }
        // With a null account list the builder stays empty, so the subtitle is set to empty text.
        checkBox.setSubtitle(subtitleBuilder);
        checkBox.setTitle(tariffInfo.title);
        checkBox.setDescription(tariffInfo.description);
        Object iconUrl = tariffInfo.iconUrl;
        // When an icon URL is present, this method sets no icon at all.
        if (iconUrl == null) {
            Context context = this.itemView.getContext();
            int ordinal = tariffInfo.tariff.getType().ordinal();
            // The first tariff type constant gets the lightning icon, the second gets the bag, and
            // any other gets the diamond. For example, ordinal 2 yields ic_36_diamond.
            int iconResId = ordinal != 0
                    ? (ordinal != 1 ? R.drawable.ic_36_diamond : R.drawable.ic_36_bag)
                    : R.drawable.ic_36_lightning;
            Drawable iconDrawable = context.getDrawable(iconResId);
            checkBox.setIcon(iconDrawable);
        }
    }
}
