package app.callback2;

import java.io.Serializable;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocaleCollector extends BaseCollector {

    public final int kind;

    public LocaleCollector(final int kind) {
        super((kind == 1) ? ParameterType.MultitaskingSupported : ParameterType.Languages);
        this.kind = kind;
    }

    @Override
    public final Serializable collect() {
        switch (this.kind) {
            case 0: {
                return Locale.getDefault().toString();
            }
            default: {
                return true;
            }
        }
    }
}
