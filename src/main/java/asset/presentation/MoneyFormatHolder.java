package asset.presentation;

import androidx.annotation.NonNull;

import app.format4.TalkbackDescriber;

/**
 * Holds the formatter for the group section: balance, share and profit text.
 */
public final class MoneyFormatHolder {

    public final TalkbackDescriber moneyFormatter;

    public MoneyFormatHolder(@NonNull TalkbackDescriber moneyFormatter) {
        this.moneyFormatter = moneyFormatter;
    }
}
