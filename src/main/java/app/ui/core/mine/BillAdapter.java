/*
 * Fills each bill row from a bean: the title, the creation time formatted from milliseconds, and
 * the amount as the bean gives it.
 */
package app.ui.core.mine;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.BillBean;

import java.util.List;

/**
 * A bill row: what it was for, when, and the signed amount.
 */
public class BillAdapter extends BaseQuickAdapter<BillBean.DatasBean, BaseViewHolder> {

    public BillAdapter(int layoutId, List<BillBean.DatasBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillBean.DatasBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // createTime is read as epoch milliseconds and formatted with TimeUtils's default pattern.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime()));
        // No sign or formatting is added here; the text comes straight from the bean.
        holder.setText(R.id.tv_amount, item.getAmount());
    }
}
