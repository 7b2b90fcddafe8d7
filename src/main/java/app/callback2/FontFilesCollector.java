package app.callback2;

import androidx.annotation.NonNull;

import app.style.BondInfo;
import app.telemetry.SignalException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import app.scopes.ViewModelScopes;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class FontFilesCollector extends BaseCollector {

    @NonNull
    public final BondInfo sink;

    public FontFilesCollector(@NonNull BondInfo sink) {
        super(ParameterType.OSFontsNumber);
        this.sink = sink;
    }

    @Override
    public final Serializable collect() throws SignalException {
        String dirPath = ViewModelScopes.decode(new byte[]{});
        File font = new File(dirPath);
        File[] fontFiles = font.listFiles();
        if (fontFiles == null) {
            return String.valueOf(0);
        }
        int fontsAmount = 0;
        ArrayList<String> fontPaths = new ArrayList<>();
        for (File fontFile : fontFiles) {
            String fontFilePath = fontFile.toString()
                    .replace(ViewModelScopes.decode(new byte[]{}), ViewModelScopes.decode(new byte[]{}));
            fontPaths.add(fontFilePath);
            fontsAmount += 1;
            ViewModelScopes.decode(new byte[]{});
        }

        sink.record(
                ParameterType.OSFontsHash,
                fontPaths.hashCode()
        );
        return String.valueOf(fontsAmount);
    }
}
