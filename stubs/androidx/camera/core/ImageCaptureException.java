// Stand-in for CameraX's ImageCaptureException (androidx.camera not served): why a capture failed.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    /**
     * CameraX defines more error codes than these three.
     */
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
