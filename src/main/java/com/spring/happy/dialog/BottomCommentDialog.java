/*
 * A bottom sheet, capped at two thirds of the screen height, that lists a video's comments.
 * onCreate builds the adapter and list, wires the close and write buttons to listeners that
 * receive the sheet itself, then calls refresh. refresh asks for page "1" of the video's comments,
 * replaces the whole list, and sets the count header and the empty hint from what the adapter then
 * holds.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.spring.happy.R;
import com.spring.happy.bean.VideoCommentBean;

import java.util.List;

import app.ui.mvp.base.BaseView;
import app.chat.gift.chat.BasePresenter;
import app.ui.hello.click.reply.CommentCloseClickListener;
import app.ui.hello.click.reply.CommentInputClickListener;
import app.ui.mvp.base.BaseObserver;

/** A video's comment sheet: the comments, newest first, a close button and the entry to write one. */
public class BottomCommentDialog extends BottomPopupView {
    /** What the sheet comments on: 0 = a video. */
    public static int commentFlag = 0;
    public final String videoId;
    /**
     * Made from the context passed in, which must therefore be a BaseView or the cast in the
     * constructor fails.
     */
    public final BasePresenter<BaseView> presenter;
    /**
     * Created in onCreate and used by refresh, so refresh must not run before onCreate.
     */
    public BaseQuickAdapter<VideoCommentBean.DatasBean, BaseViewHolder> adapter;

    public BottomCommentDialog(Context context, String videoId) {
        super(context);
        this.videoId = videoId;
        this.presenter = new BasePresenter<>((BaseView) context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_comment;
    }

    @Override
    protected int getMaxHeight() {
        // Integer arithmetic: a 2400-pixel-tall screen gives 1600, and 1000 pixels gives 666.
        return getResources().getDisplayMetrics().heightPixels * 2 / 3;
    }

    @Override
    protected void onCreate() {
        adapter = new BaseQuickAdapter<VideoCommentBean.DatasBean, BaseViewHolder>(R.layout.item_video_comment) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VideoCommentBean.DatasBean item) {
                holder.setText(R.id.tv_comment_name, item.getNickname()).setText(R.id.tv_comment_content, item.getContent());
            }
        };
        RecyclerView list = findViewById(R.id.rv_comments);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        findViewById(R.id.iv_comment_close).setOnClickListener(new CommentCloseClickListener(this));
        findViewById(R.id.tv_comment_input).setOnClickListener(new CommentInputClickListener(this));
        refresh();
    }

    public void refresh() {
        // Requests the literal page "1", so each refresh replaces the list with that page instead
        // of appending more.
        presenter.subscribe(presenter.api.pageQueryVideoComment("1", videoId), new BaseObserver(presenter.view) {
            @Override
            public void onSuccess(Object o) {
                List<VideoCommentBean.DatasBean> comments = ((VideoCommentBean) o).getDatas();
                adapter.setList(comments);
                ((TextView) findViewById(R.id.tv_comment_count)).setText(adapter.getData().size() + "条评论");
                // The hint shows only when the list is empty. With 3 comments the header reads
                // "3条评论" and the hint is hidden.
                findViewById(R.id.tv_no_comment).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
