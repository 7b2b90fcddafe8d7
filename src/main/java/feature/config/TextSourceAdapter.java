package feature.config;

import portfolios.ReadyPortfoliosChecker;

public final class TextSourceAdapter implements TextSource {

    public final ReadyPortfoliosChecker source;

    public TextSourceAdapter(ReadyPortfoliosChecker source) {
        this.source = source;
    }

    @Override
    public String getText() {
        return source.getValue();
    }
}
