/*
 * Passes the given Class to the Fill2 constructor and adds nothing else.
 */
package app.network.tls;

public final class ClassSpecificAdapter extends Fill2 {

   public ClassSpecificAdapter(Class cls) {
      super(cls);
   }
}
