/*
 * Fills each withdrawal record row with a title naming the Alipay account the money went to, the
 * creation time formatted from milliseconds, and the amount with a leading minus sign.
 */
package app.ui.reference;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.WithdrawRecordBean;

import java.util.List;

/**
 * A withdrawal row: the Alipay account it went to, when, and the amount.
 */
public class RecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.DatasBean, BaseViewHolder> {

    public RecordAdapter(int layoutId, List<WithdrawRecordBean.DatasBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRecordBean.DatasBean item) {
        // The account text follows a fixed prefix, with a space between them.
        holder.setText(R.id.tv_title, "提现到支付宝 " + item.getAlipay());
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime()));
        // Example: an amount of 100 shows as -100, marking the withdrawal as money out.
        holder.setText(R.id.tv_amount, "-" + item.getAmount());
    }
}
