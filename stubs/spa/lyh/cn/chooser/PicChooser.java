// Stand-in for spa.lyh.cn PicChooser (library not served): PictureSelector.create with an image engine, then openGallery hands on to the served PictureSelector.
package spa.lyh.cn.chooser;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.ImageEngine;

public class PicChooser {

    private final Context context;
    private final PictureSelector selector;
    private ImageEngine imageEngine;

    private PicChooser(Context context, PictureSelector selector) {
        this.context = context;
        this.selector = selector;
    }

    public static PicChooser with(Context context) {
        return new PicChooser(context, PictureSelector.create(context));
    }

    public static PicChooser with(Fragment fragment) {
        return new PicChooser(fragment.requireContext(), PictureSelector.create(fragment));
    }

    public PicChooser setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PicChooserModel openGallery(int mimeType) {
        return new PicChooserModel(context, selector.openGallery(mimeType).setImageEngine(imageEngine), mimeType);
    }
}
