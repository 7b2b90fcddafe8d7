package app.overview.format;

import androidx.annotation.NonNull;

import app.instrument.ui.PortfolioAssetViewObject;
import app.portfolio.model.PositionSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the instrument's portfolio positions into their view rows, one per position.
 */
public interface EntryMapper {
    @NonNull ArrayList<PortfolioAssetViewObject> map(@NonNull List<PositionSummary> positions);
}
