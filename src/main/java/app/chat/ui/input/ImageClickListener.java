package app.chat.ui.input;

import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import common.ui.mvp.auth.AuthGrantClickListener;

/** The picture button of the chat input: picks one photo from the album; the chat screen sends it (request 188). */
public class ImageClickListener implements View.OnClickListener {
    public final EmotionKeyboard keyboard;
    public final View button;

    public ImageClickListener(EmotionKeyboard keyboard, View button) {
        this.keyboard = keyboard;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        PictureSelector.create(keyboard.activity).openGallery(PictureMimeType.ofImage())
                .imageEngine(new AuthGrantClickListener.GlideEngine())
                .selectionMode(PictureConfig.SINGLE).maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST, 0, 0);
    }
}
