// Stand-in for CameraX's UseCase (androidx.camera not served): one job bound to the camera (preview, capture).
package androidx.camera.core;

public abstract class UseCase {

    private boolean bound;

    /** Called by the camera provider when the use case is bound or unbound. */
    public void setBound(boolean bound) {
        this.bound = bound;
        onBoundChanged(bound);
    }

    public boolean isBound() {
        return bound;
    }

    void onBoundChanged(boolean bound) {
    }
}
