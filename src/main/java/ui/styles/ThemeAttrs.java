/*
 * Holds twelve ascending int ids in a shared array whose elements remain writable.
 */
package ui.styles;

public abstract class ThemeAttrs {
  public static final int[] attrIds =
      new int[] {
        16842948,
        16842987,
        16842993,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969269,
        2130969632,
        2130969699,
        2130969715
      };
}
