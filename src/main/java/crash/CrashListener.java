/*
 * Callback contract for parties told before and when the process crashes.
 */
package crash;

@SuppressWarnings({"WeakerAccess","unused"})
public interface CrashListener
{

  void onPreCrash();

  void onCrash(Thread thread, Throwable throwable);

}
