/*
 * Bundles three reflected Method handles in final fields; the constructor takes them in the order
 * setUseSni, getAlpnProtocol, setAlpnProtocols, which differs from the field order.
 */
package app.network.tls;

import java.lang.reflect.Method;

public final class ReflectedMethods {

   public final Method getAlpnProtocolMethod;
   public final Method setAlpnProtocolsMethod;
   public final Method setUseSniMethod;

   public ReflectedMethods(Method setUseSniMethod, Method getAlpnProtocolMethod, Method setAlpnProtocolsMethod) {
      this.setUseSniMethod = setUseSniMethod;
      this.getAlpnProtocolMethod = getAlpnProtocolMethod;
      this.setAlpnProtocolsMethod = setAlpnProtocolsMethod;
   }
}
