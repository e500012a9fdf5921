/*
 * Opens the PictureSelector album limited to images in single-selection mode, with a Glide-backed
 * engine drawing every picture; the chosen photo comes back to the activity's result handling
 * under PictureConfig.CHOOSE_REQUEST.
 */
package common.ui.mvp.auth;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.spring.happy.userinfo.AuthRealActivity;

/** The avatar: picks one photo from the album; the result comes back to the screen. */
public class AuthGrantClickListener implements View.OnClickListener {
    public final AuthRealActivity activity;

    public AuthGrantClickListener(AuthRealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SINGLE mode together with a maximum of one keeps the pick to one image, and
        // CHOOSE_REQUEST is the request code the activity's result handler has to match.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE).maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST, 0, 0);
    }

    /** The album's thumbnails and previews, drawn by Glide. */
    public static class GlideEngine implements ImageEngine {
        /**
         * A plain Glide load into the target view, with no placeholder or target size set.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid thumbnails load the same full image as the previews, with no
            // resizing.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
