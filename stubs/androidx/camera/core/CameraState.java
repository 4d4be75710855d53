// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core;

public abstract class CameraState {
    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    public enum ErrorType { RECOVERABLE, CRITICAL }

    public abstract Type getType();

    public abstract StateError getError();

    public static CameraState create(Type type) {
        return new CameraState() {
            @Override
            public Type getType() {
                return type;
            }

            @Override
            public StateError getError() {
                return null;
            }
        };
    }

    public abstract static class StateError {
        public abstract int getCode();

        public abstract ErrorType getType();

        public abstract Throwable getCause();
    }
}
