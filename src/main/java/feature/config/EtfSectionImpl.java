package feature.config;

import portfolios.ReadyPortfoliosChecker;

public final class EtfSectionImpl implements EtfSection {
    public final ReadyPortfoliosChecker textSource;

    public EtfSectionImpl(ReadyPortfoliosChecker textSource) {
        this.textSource = textSource;
    }

    @Override
    public void refresh() {
        // no-op
    }

    @Override
    public String getTitle() {
        String title = textSource.getString("etfTitle");
        return title != null ? title : "Подборка фондов";
    }

    @Override
    public String getDescription() {
        return textSource.getString("etfDescription");
    }
}
