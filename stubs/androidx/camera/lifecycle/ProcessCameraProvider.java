// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ZoomState;
import androidx.camera.core.TorchState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;

/**
 * The process's one camera provider. Binding opens the back camera (a device with a flash unit) and
 * hands each bound preview a surface request; unbinding closes it.
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final DeviceCamera camera = new DeviceCamera();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    public void unbindAll() {
        camera.cameraState.setValue(CameraState.create(CameraState.Type.CLOSED));
    }

    /**
     * Ignores the lifecycle owner and the selector and marks the camera open at once. CameraX
     * instead ties the camera to the owner's lifecycle, opening it only while the owner is
     * started, and passes through an opening state before open.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        camera.cameraState.setValue(CameraState.create(CameraState.Type.OPEN));
        for (UseCase useCase : Arrays.asList(useCases)) {
            if (useCase instanceof Preview && ((Preview) useCase).getSurfaceProvider() != null) {
                ((Preview) useCase).getSurfaceProvider().onSurfaceRequested(new SurfaceRequest());
            }
        }
        return camera;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCaseGroup useCaseGroup) {
        return bindToLifecycle(lifecycleOwner, cameraSelector, useCaseGroup.getUseCases().toArray(new UseCase[0]));
    }

    private static final class DeviceCamera implements Camera, CameraInfo, CameraControl {
        final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
        final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(() -> 0f);
        final MutableLiveData<CameraState> cameraState = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @Override
        public boolean hasFlashUnit() {
            return true;
        }

        @Override
        public boolean isZslSupported() {
            return false;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            torchState.setValue(torch ? TorchState.ON : TorchState.OFF);
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            if (linearZoom < 0f || linearZoom > 1f) {
                return Futures.immediateFailedFuture(new IllegalArgumentException("Requested linearZoom " + linearZoom + " is not within valid range [0, 1]"));
            }
            zoomState.setValue(() -> linearZoom);
            return Futures.immediateFuture(null);
        }
    }
}
