/*
 * Declares three no-argument void methods, d, h and k, for implementers to supply.
 */
package f;

public interface d_2 {
    void d();

    void h();

    void k();
}
