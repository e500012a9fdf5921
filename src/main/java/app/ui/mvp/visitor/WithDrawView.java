/*
 * Binds visitor beans to rows of avatar, nickname and formatted visit time. Child clicks stay off
 * until setId registers a view id. From then on, taps on that view forward to the public listener
 * field, which is read at tap time and ignored while null. replaceAll and addAll wrap the base
 * adapter's setList and addData.
 */
package app.ui.mvp.visitor;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.LatestVisitorBean;

import java.util.List;

/**
 * The visitor rows: avatar, nickname and visit time; a tap on the view given to setId goes to
 * listener.
 */
public class WithDrawView extends BaseQuickAdapter<LatestVisitorBean.DatasBean, BaseViewHolder> {
    public OnItemChildClickListener listener;

    public WithDrawView(int layoutId, List data) {
        super(layoutId, data);
    }

    /**
     * Each call registers one more clickable id and installs the same forwarding handler again, so
     * every id given here forwards to listener.
     */
    public void setId(int id) {
        addChildClickViewIds(id);
        setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemChildClick(adapter, view, position);
            }
        });
    }

    public void replaceAll(List data) {
        // setList swaps in the new list and refreshes the rows.
        setList(data);
    }

    public void addAll(List data) {
        // addData appends the rows after the existing ones.
        addData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LatestVisitorBean.DatasBean item) {
        Glide.with(getContext()).load(item.getPhoto()).placeholder(R.drawable.nim_avatar_default)
                .into((android.widget.ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_title, item.getNickname());
        // createTime is formatted from milliseconds with TimeUtils's default pattern.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime()));
    }
}
