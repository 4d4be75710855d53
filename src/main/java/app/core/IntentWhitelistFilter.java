/*
 * Predicate UnwantedStartActivityDetector asks whether an intent may start; a thrown exception
 * counts as rejection.
 */
package app.core;

import android.content.Intent;

public interface IntentWhitelistFilter {
  boolean accepts(Intent intent);
}
