package app.telemetry;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import app.callback2.DividendDataAdapter;
import app.style.BondInfo;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class CellTowerIdParameter
  extends CellTowerParameter<String>
{
  public CellTowerIdParameter(Context context, BondInfo bondInfo, HttpClient2 httpClient, DividendDataAdapter dataAdapter)
  {
    super(context, ParameterType.CellTowerId, bondInfo, httpClient, dataAdapter);
  }
  
  public final Serializable collectValue()
    throws SignalException
  {
    List list = getCellTowers();
    if (list.isEmpty()) {
      throw new ViewFinder("Could not get the cell ID of the network");
    }
    return String.valueOf(((CellTowerInfo)list.get(0)).getCellId());
  }
}
