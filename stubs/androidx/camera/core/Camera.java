// Stand-in for CameraX's Camera (androidx.camera not served): what bindToLifecycle returns, the lens and the use cases bound to it.
package androidx.camera.core;

import java.util.Collections;
import java.util.List;

public final class Camera {

    private final CameraSelector selector;
    private final List<UseCase> useCases;

    public Camera(CameraSelector selector, List<UseCase> useCases) {
        this.selector = selector;
        this.useCases = Collections.unmodifiableList(useCases);
    }

}
