/*
 * A class that cannot be instantiated and whose only member is an empty companion object.
 */
package androidx.lifecycle

public class LifecycleCompanionA private constructor() {
  companion object
}
