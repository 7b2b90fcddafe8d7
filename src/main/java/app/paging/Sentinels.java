/*
 * A single shared Object instance, distinct from every other object.
 */
package app.paging;

public final class Sentinels {

    public static final Object sentinel = new Object();

}
