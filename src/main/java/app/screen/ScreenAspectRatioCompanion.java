/*
 * Holds no state; the constructor ignores its marker argument.
 */
package app.screen;

/**
 * Companion of ScreenAspectRatio; its constants live on ScreenAspectRatio itself.
 */
public final class ScreenAspectRatioCompanion {
    public ScreenAspectRatioCompanion(Object marker) {
    }
}
