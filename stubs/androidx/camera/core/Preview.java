// Stand-in for CameraX's Preview (androidx.camera not served): the live-picture use case; while bound it hands the stand-in camera's frame to its surface provider.
package androidx.camera.core;

import android.hardware.camera2.CameraCaptureSession;

import java.util.HashMap;
import java.util.Map;

public final class Preview extends UseCase {

    /** Receives preview frames (PreviewView.getSurfaceProvider()). */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private final Map<String, Object> extras;
    private SurfaceProvider surfaceProvider;

    private Preview(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        if (isBound()) deliverFrame();
    }

    @Override
    void onBoundChanged(boolean bound) {
        if (bound) deliverFrame();
    }

    private void deliverFrame() {
        if (surfaceProvider != null) {
            // This hands over one still bitmap. A CameraX SurfaceRequest instead asks the provider
            // for a Surface that the camera keeps drawing to.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(ImageCapture.getCameraFrame()));
        }
    }

    public static final class Builder implements ExtendableBuilder<Preview> {

        private final Map<String, Object> extras = new HashMap<>();

        @Override
        public Map<String, Object> getExtras() {
            return extras;
        }

        @Override
        public Preview build() {
            return new Preview(new HashMap<>(extras));
        }
    }
}
