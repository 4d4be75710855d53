/*
 * Holds twenty int ids in ascending order as a shared constant; final fixes only the reference, so
 * elements can still be overwritten.
 */
package app.core;

public abstract class ViewAttrs {
  public static final int[] attrIds =
      new int[] {
        16842766,
        16842901,
        16842903,
        16842904,
        16843072,
        16843087,
        16843660,
        16843692,
        16843883,
        2130968673,
        2130968674,
        2130968682,
        2130968757,
        2130968946,
        2130969178,
        2130969182,
        2130969185,
        2130969200,
        2130969633,
        2130969725
      };
}
