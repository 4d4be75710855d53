/*
 * Declares a final class that implements CoroutineDispatchers and adds no members.
 */
package app.activity;

public final class TutorialScreen implements CoroutineDispatchers {
}
