/*
 * Binds a list of video items to full-screen pages. Each page shows the item's cover image, loaded
 * by Glide, and its comment button opens a comment dialog for that item's id. The holder looks up
 * the control view, the player container, the cover and the comment button once. It tags the page
 * view with itself, so code that holds only the view can reach them. The list is held by reference
 * and returned by getItems, so changes made to it elsewhere show once the adapter is notified.
 */
package app.ui.core.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.spring.happy.R;
import com.spring.happy.bean.VideoPlayBean;
import com.spring.happy.dialog.BottomCommentDialog;

import java.util.List;

/** One full-screen page per video: its cover, the place the shared player goes, and the comment button. */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {
    private final Context context;
    private final List<VideoPlayBean.DatasBean> items;

    public TikTokAdapter(Context context, List<VideoPlayBean.DatasBean> items) {
        this.context = context;
        this.items = items;
    }

    public List<VideoPlayBean.DatasBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_tik_tok, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // The item is read at bind time, so position must be within the list's current size.
        VideoPlayBean.DatasBean item = items.get(position);
        // The cover is the same iv_thumb view that TikTokView hides while playing, so a recycled
        // page must show it again here.
        holder.cover.setVisibility(View.VISIBLE);
        // The cover image is loaded from the video's path, not from a separate image field.
        Glide.with(context).load(item.getVideoPath()).into(holder.cover);
        // The click handler captures this bind's item, so a rebound holder opens the dialog for
        // its new video.
        holder.commentButton.setOnClickListener(v -> new BottomCommentDialog(context, item.getId()).show());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TikTokView vodControlView;
        public final FrameLayout playerContainer;
        public final ImageView cover;
        public final View commentButton;

        public VideoHolder(View itemView) {
            super(itemView);
            vodControlView = itemView.findViewById(R.id.tiktok_view);
            playerContainer = itemView.findViewById(R.id.container);
            // The cover is looked up inside the control view, which makes it the view TikTokView
            // toggles on play-state changes.
            cover = vodControlView.findViewById(R.id.iv_thumb);
            commentButton = itemView.findViewById(R.id.tv_comment);
            // The tag lets code that holds only the page view get back to this holder.
            itemView.setTag(this);
        }
    }
}
