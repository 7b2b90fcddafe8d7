/*
 * Mutable int box starting at 3, whose string form is just the number.
 */
package model;

public final class IntHolder {
   public int value = 3;

   @Override
   public final String toString() {
      return String.valueOf(value);
   }
}
