package app.telemetry;

import java.io.Serializable;

import app.callback2.BaseParameter;
import app.callback2.ParameterSource;
import app.style.BondInfo;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class OsFontsHashParameter
  extends BaseParameter
  implements ParameterSource<Integer>
{
  public final BondInfo fontsSource;
  
  public OsFontsHashParameter(BondInfo bondInfo)
  {
    super(ParameterType.OSFontsHash);
    fontsSource = bondInfo;
  }
  
  public final BondInfo getBondInfo()
  {
    return fontsSource;
  }
  
  public final Serializable collectValue()
    throws SignalException
  {
    Integer value = (Integer)getCachedValue();
    if (value == null) {
      throw new ViewFinder("cachedValue == null");
    }
    return value;
  }
}
