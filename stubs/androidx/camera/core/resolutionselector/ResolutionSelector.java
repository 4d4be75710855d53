// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    private ResolutionSelector() {
    }

    public static final class Builder {
        /**
         * Ignores the strategy, which CameraX's selector keeps and applies.
         */
        public Builder setAspectRatioStrategy(AspectRatioStrategy aspectRatioStrategy) {
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector();
        }
    }
}
