/*
 * Common contract for anything that can be turned into a CrashReport on demand.
 */
package crash;

@SuppressWarnings({"WeakerAccess","unused"})
public interface ReportSource {

  CrashReport toReport();

}
