// Stand-in for CameraX's Camera2Interop (androidx.camera not served): lets a caller add a Camera2 session capture callback to a use-case builder.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.ExtendableBuilder;

public final class Camera2Interop {

    private Camera2Interop() {
    }

    public static final class Extender<T> {

        private final ExtendableBuilder<T> builder;

        public Extender(ExtendableBuilder<T> builder) {
            this.builder = builder;
        }

        /** The stand-in camera has no Camera2 session, so the callback is kept but never called. */
        public Extender<T> setSessionCaptureCallback(CameraCaptureSession.CaptureCallback callback) {
            builder.getExtras().put("sessionCaptureCallback", callback);
            return this;
        }
    }
}
