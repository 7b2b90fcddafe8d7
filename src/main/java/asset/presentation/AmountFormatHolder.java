/*
 * Holds the TalkbackDescriber that AssetPresentationMapper uses to format money-limit amounts and
 * their talkback text.
 */
package asset.presentation;

import androidx.annotation.NonNull;

import app.format4.TalkbackDescriber;

public final class AmountFormatHolder {

    public final TalkbackDescriber moneyFormatter;

    public AmountFormatHolder(@NonNull TalkbackDescriber moneyFormatter) {
        this.moneyFormatter = moneyFormatter;
    }
}
