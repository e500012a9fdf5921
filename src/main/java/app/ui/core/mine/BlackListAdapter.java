/*
 * Binds blocked members to rows that show the avatar, with the default avatar as a placeholder,
 * and the nickname. The constructor installs row and child click handlers that forward to the
 * public listener fields. A screen can therefore set or swap those fields at any time, and a tap
 * while a field is null is ignored.
 */
package app.ui.core.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.BlackListBean;

import java.util.List;

/**
 * The blocked members' rows (avatar and nickname); row and child taps go to the two public listeners.
 */
public class BlackListAdapter extends BaseQuickAdapter<BlackListBean.DatasBean, BaseViewHolder> {
    /**
     * Read at tap time, not at construction, so it may be set after the adapter is built.
     */
    public OnItemClickListener itemClickListener;
    public OnItemChildClickListener itemChildClickListener;

    public BlackListAdapter(int layoutId, List<BlackListBean.DatasBean> data) {
        super(layoutId, data);
        setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapter, view, position);
            }
        });
        // Child taps arrive only for view ids registered through the adapter's
        // addChildClickViewIds.
        setOnItemChildClickListener((adapter, view, position) -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(adapter, view, position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackListBean.DatasBean item) {
        // The placeholder shows while the photo loads.
        Glide.with(getContext()).load(item.getPhoto()).placeholder(R.drawable.nim_avatar_default)
                .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_title, item.getNickname());
    }
}
