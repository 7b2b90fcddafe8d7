/*
 * Supplies the last account item number as a string.
 */
package profile.api;

public interface LastAccountNumberSource {
    String getLastAccountItemNumber();
}
