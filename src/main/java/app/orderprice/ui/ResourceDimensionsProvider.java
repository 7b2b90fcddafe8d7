package app.orderprice.ui;

import android.content.res.Resources;

import app.trade.order.InvestmentVolumeSumVo;

import converter.Converter;

import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

/**
 * Builds the sum input of the volume section (the counterpart of InvestmentVolumeConverter for
 * the lots input): its switch button names the number of lots that the section holds.
 */
public final class ResourceDimensionsProvider extends Converter<InvestmentVolumeSection.Data, InvestmentVolumeSumVo> {
    public final Resources resources;

    public ResourceDimensionsProvider(@NotNull Resources resources) {
        this.resources = resources;
    }

    @Override
    public InvestmentVolumeSumVo convert(InvestmentVolumeSection.Data in) {
        int lots = (int) in.lots;
        String switchText = resources.getQuantityString(R.plurals.investment_volume_lots_plural, lots, lots);
        return new InvestmentVolumeSumVo(
                in.direction, switchText, in.availableLots, in.lotSize, in.sum, in.availableSum, in.currency, in.getError()
        );
    }
}
