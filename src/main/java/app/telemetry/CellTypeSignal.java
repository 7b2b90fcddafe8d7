package app.telemetry;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import app.callback2.SignalConfig;

import app.style.BondInfo;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class CellTypeSignal extends CellularSignal<String> {

    public CellTypeSignal(Context context, BondInfo dataProvider, HttpClient2 axiom, SignalConfig parameter) {
        super(context, ParameterType.AgentSignalTypeCellular, dataProvider, axiom, parameter);
    }

    @Override
    public Serializable getValue() throws SignalException {
        List<CellInfoEntry> cellInfos = getCellInfos();
        if (cellInfos.isEmpty())
            throw new ViewFinder("Could not get the cell type of the network");
        return cellInfos.get(0).getCellType();
    }
}
