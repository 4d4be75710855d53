// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core;

/** A bound preview's request for a surface to draw its frames on. */
public final class SurfaceRequest {
}
