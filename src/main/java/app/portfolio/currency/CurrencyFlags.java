/*
 * Maps each of the seven listed currencies to the drawable resource of its flag. It returns null
 * for any other currency, so callers must check the result before using it as a resource id.
 */
package app.portfolio.currency;

import inv.network.entity.currency.CurrencyType;

import ru.melrano.investor.R;

public final class CurrencyFlags
{
    public static Integer getFlagResId(CurrencyType currencyType)
    {
        Integer iconRes = null;

        // A null currencyType makes this enum switch throw NullPointerException instead of
        // reaching default.
        switch (currencyType) {
            case RUB: {
                iconRes = R.drawable.ds_mc_36_flag_russia;

                break;
            }
            case CHF: {
                iconRes = R.drawable.ds_mc_36_flag_switzerland;

                break;
            }
            case CNY: {
                iconRes = R.drawable.ds_mc_36_flag_china;

                break;
            }
            case EUR: {
                iconRes = R.drawable.ds_mc_36_flag_europe;

                break;
            }
            case GBP: {
                iconRes = R.drawable.ds_mc_36_flag_united_kingdom;

                break;
            }
            case USD: {
                iconRes = R.drawable.ds_mc_36_flag_usa;

                break;
            }
            case AUD: {
                iconRes = R.drawable.ds_mc_36_flag_australia;

                break;
            }
            // Every currency without a flag lands here. The boxed Integer return type is what lets
            // null mean no icon.
            default: {
                iconRes = null;
            }
        }

        return iconRes;
    }
}
