package zone.bi.mobile.fingerprint.impl.ntl;

import java.io.File;
import java.io.IOException;
import java.util.List;

import files.IoUtils;

public final class Brg {

    public static final String label = IoUtils.decode(new byte[]{});

    public static final String scannedFilePath = IoUtils.decode(new byte[]{});

    public static final String[] lineMarkers = new String[]{};

    private static native int fm();

    private static native int ff();

    private static native int fs();

    public int probeFirst() {
        return ff();
    }

    // Returns 2 if any line of the file contains a marker, -1 if the file can't be read,
    // otherwise the result of the native check.
    public int scanFileForMarkers() {
        boolean hasMarker = false;
        try {
            List<String> lines = IoUtils.readLines(new File(scannedFilePath));
            for (String line : lines) {
                for (String token : lineMarkers) {
                    if (line.contains(token)) {
                        hasMarker = true;
                        break;
                    }
                }
                if (hasMarker) {
                    break;
                }
            }
        } catch (IOException ignored) {
            return -1;
        }

        return hasMarker ? 2 : fm();
    }

    public int probeThird() {
        return fs();
    }
}
