// Stand-in for CameraX's SurfaceRequest (androidx.camera not served): a preview frame handed to the surface provider.
package androidx.camera.core;

import android.graphics.Bitmap;

public final class SurfaceRequest {

    private final Bitmap frame;

    public SurfaceRequest(Bitmap frame) {
        this.frame = frame;
    }

    /** The picture the stand-in camera sees. */
    public Bitmap getFrame() {
        return frame;
    }
}
