/*
 * Immutable camera screen state made of torch visibility, torch on or off, and zoom ratio. It has
 * value equality and a copy helper in the Kotlin style.
 */
package app.camera.ui;

public final class CameraUiState {
    public final boolean torchIsVisible;
    public final boolean torchOn;
    public final float zoomRatio;

    public CameraUiState(boolean z, boolean z2, float f2) {
        this.torchIsVisible = z;
        this.torchOn = z2;
        this.zoomRatio = f2;
    }

    /**
     * Each mask bit keeps the old value: 1 for torchIsVisible, 2 for torchOn, 4 for zoomRatio. No
     * argument supplies torchIsVisible, so when bit 1 is clear it becomes true. Example: mask 1
     * keeps torchIsVisible and takes torchOn and zoomRatio from z and f.
     */
    public static CameraUiState copy(CameraUiState cameraUiState, boolean z, float f, int i) {
        boolean z2 = (i & 1) != 0 ? cameraUiState.torchIsVisible : true;
        if ((i & 2) != 0) {
            z = cameraUiState.torchOn;
        }
        boolean z3 = z;
        if ((i & 4) != 0) {
            f = cameraUiState.zoomRatio;
        }
        cameraUiState.getClass();
        return new CameraUiState(z2, z3, f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraUiState)) {
            return false;
        }
        CameraUiState cameraUiState = (CameraUiState) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f. This
        // matches hashCode's use of Float.hashCode.
        return this.torchIsVisible == cameraUiState.torchIsVisible && this.torchOn == cameraUiState.torchOn && Float.compare(this.zoomRatio, cameraUiState.zoomRatio) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.zoomRatio) + (Boolean.hashCode(this.torchOn) + Boolean.hashCode(this.torchIsVisible) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "UiState(torchIsVisible=" + this.torchIsVisible + ", torchOn=" + this.torchOn + ", zoomRatio=" + this.zoomRatio + ")";
    }
}
