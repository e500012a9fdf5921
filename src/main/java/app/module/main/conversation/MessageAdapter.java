/*
 * Picks one of three row layouts per position, from the entry's item type and sender, and fills in
 * text, picture, voice icon and avatar. The layout passed to the constructor is only a default
 * that onCreateDefViewHolder replaces.
 */
package app.module.main.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.MessageCustomEntity;

import java.util.List;

/** The chat rows: the peer's on the left, one's own on the right, time entries in the middle. */
public class MessageAdapter extends BaseQuickAdapter<MessageCustomEntity, BaseViewHolder> {
    public MessageAdapter(List<MessageCustomEntity> data) {
        super(R.layout.item_chat_other, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        MessageCustomEntity item = getData().get(position);
        // Item type 5 maps to view type 2 whoever sent it; otherwise own messages get 1 and the
        // peer's get 0.
        return item.getItemType() == 5 ? 2 : item.isSelf() ? 1 : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType == 2 ? R.layout.item_chat_time
                : viewType == 1 ? R.layout.item_chat_self : R.layout.item_chat_other);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageCustomEntity item) {
        int type = item.getItemType();
        // The text is set before the early return so a time entry still shows its HH:mm text.
        holder.setText(R.id.tv_content, item.getContent());
        if (type == 5) {
            return;
        }
        // Pictures (3) and voice (4) hide the text; the picture view shows only for 3, and the
        // audio icon on the sender's side only for 4.
        holder.setGone(R.id.tv_content, type == 3 || type == 4);
        holder.setGone(R.id.iv_pic, type != 3);
        holder.setGone(item.isSelf() ? R.id.iv_audio_self : R.id.iv_audio, type != 4);
        if (type == 3) {
            Glide.with(getContext()).load(item.getPicUrl()).into((ImageView) holder.getView(R.id.iv_pic));
        }
        // Avatars come from stored preferences, not from the message: PHOTO for one's own rows,
        // AVATAR_OTHER for the peer's, with the default avatar if loading fails.
        String avatar = ImManager.readString(item.isSelf() ? "PHOTO" : "AVATAR_OTHER", "");
        Glide.with(getContext()).load(avatar).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default)
                .into((ImageView) holder.getView(item.isSelf() ? R.id.civ_self_header : R.id.civ_other_header));
    }
}
