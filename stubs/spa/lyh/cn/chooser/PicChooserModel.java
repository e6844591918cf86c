// Stand-in for spa.lyh.cn PicChooser's selection chain (library not served): PictureSelector's settings, plus an optional own album (OpenGalleryEngine) whose picks still go through the compress engine.
package spa.lyh.cn.chooser;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.util.ArrayList;

public class PicChooserModel {

    private final Context context;
    private final PictureSelectionModel model;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private CompressFileEngine compressEngine;
    private OpenGalleryEngine openGalleryEngine;

    PicChooserModel(Context context, PictureSelectionModel model, int mimeType) {
        this.context = context;
        this.model = model;
        this.mimeType = mimeType;
    }

    public PicChooserModel isGif(boolean gif) {
        model.isGif(gif);
        return this;
    }

    public PicChooserModel setMaxSelectNum(int num) {
        maxSelectNum = num;
        model.setMaxSelectNum(num);
        return this;
    }

    public PicChooserModel setSelectionMode(int mode) {
        selectionMode = mode;
        model.setSelectionMode(mode);
        return this;
    }

    public PicChooserModel setSelectorUIStyle(PictureSelectorStyle style) {
        model.setSelectorUIStyle(style);
        return this;
    }

    public PicChooserModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        model.setCompressEngine(engine);
        return this;
    }

    public PicChooserModel setCropEngine(CropFileEngine engine) {
        model.setCropEngine(engine);
        return this;
    }

    public PicChooserModel setOpenGalleryEngine(OpenGalleryEngine engine) {
        openGalleryEngine = engine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> call) {
        if (openGalleryEngine == null) {
            model.forResult(call);
            return;
        }
        int max = selectionMode == SelectModeConfig.SINGLE ? 1 : maxSelectNum;
        openGalleryEngine.onOpenGallery(context, mimeType, max, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                compress(result, call);
            }

            @Override
            public void onCancel() {
                call.onCancel();
            }
        });
    }

    /** Runs the compress engine over the picks (compressPath set per source path), then reports them. */
    private void compress(ArrayList<LocalMedia> result, OnResultCallbackListener<LocalMedia> call) {
        if (compressEngine == null || result == null || result.isEmpty()) {
            call.onResult(result);
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        for (LocalMedia media : result) sources.add(sourceUri(media));
        int[] left = {sources.size()};
        compressEngine.onStartCompress(context, sources, (srcPath, compressPath) -> {
            for (LocalMedia media : result) {
                if (TextUtils.equals(sourceUri(media).toString(), srcPath)) {
                    media.setCompressed(!TextUtils.isEmpty(compressPath));
                    media.setCompressPath(compressPath);
                }
            }
            if (--left[0] == 0) call.onResult(result);
        });
    }

    private static Uri sourceUri(LocalMedia media) {
        String path = !TextUtils.isEmpty(media.getPath()) ? media.getPath() : media.getRealPath();
        if (path == null) path = "";
        return path.startsWith("content://") || path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
