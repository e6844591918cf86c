// Stand-in for CameraX's ExtendableBuilder (androidx.camera not served): a use-case builder that interop extenders may add settings to.
package androidx.camera.core;

import java.util.Map;

public interface ExtendableBuilder<T> {

    /** Settings added by extenders, by name. */
    Map<String, Object> getExtras();

    T build();
}
