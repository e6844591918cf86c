// Stand-in for PicChooser's open-gallery engine hook (spa.lyh.cn PicChooser not served): opens the album a caller chooses instead of PictureSelector's own and reports the picked media.
package spa.lyh.cn.chooser;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public interface OpenGalleryEngine {

    /**
     * Lets the user pick up to maxSelectNum items of mimeType (SelectMimeType) and reports them
     * to call (each with path and realPath set), or calls onCancel.
     */
    void onOpenGallery(Context context, int mimeType, int maxSelectNum,
                       OnResultCallbackListener<LocalMedia> call);
}
