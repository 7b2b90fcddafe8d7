package app.telemetry;

import java.io.Serializable;

import app.callback2.ParameterCache;
import app.strings.StubbedDocumentReference;
import app.style.BondInfo;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class CellSignalStrengthParameter extends CellInfoParameter<java.lang.String> {

    public CellSignalStrengthParameter(final android.content.Context context, final BondInfo source, final HttpClient2 connection, final ParameterCache cache) {

        super(context, ParameterType.AgentSignalStrengthCellular, source, connection, cache);
    }

    @Override
    public final Serializable collect() throws ViewFinder {

        final java.util.List<CellEntry> strengths = getCells();

        if (strengths.isEmpty()) throw new ParameterUnavailableException(StubbedDocumentReference.decode(new byte[]{}));

        final java.lang.StringBuilder strengthsValue = new java.lang.StringBuilder();

        for (final CellEntry strength : strengths) {

            strengthsValue.append(strength.signalStrength()).append(StubbedDocumentReference.decode(new byte[]{}));
        }

        return strengthsValue.toString().trim();
    }
}
