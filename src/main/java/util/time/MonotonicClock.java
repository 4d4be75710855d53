/*
 * Converts System.nanoTime to truncated milliseconds; only differences between readings carry
 * meaning.
 */
package util.time;

public class MonotonicClock {
  public static long monotonicMillis() {
    return System.nanoTime() / 1000 / 1000;
  }
}
