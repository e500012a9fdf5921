package app.ui.core.widget;

import android.content.Context;

import com.spring.happy.R;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** The video screen's player controller: it only carries the pages' control views. */
public class VideoController extends BaseVideoController {
    public VideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_controller;
    }
}
