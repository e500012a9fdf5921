/*
 * Binds each bill record to a list row. The row shows fixed text around the gold coin amount, the
 * creation time as a date string, and the signed amount coloured by its sign.
 */
package app.ui.reference;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.bean.BillListBean;

import java.util.Date;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public final class BillListAdapter extends BaseQuickAdapter {
    public BillListAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        BillListBean.Data data = (BillListBean.Data) o;
        baseViewHolder.setText(2131297369, "\u5145\u503c" + data.getGoldCoin() + "\u91d1\u5e01");
        // createTime must be a string of epoch milliseconds; a non-numeric value throws
        // NumberFormatException.
        baseViewHolder.setText(2131297366, TimeUtils.date2String(new Date(Long.parseLong(data.getCreateTime()))));
        TextView textView = (TextView) baseViewHolder.getView(2131297282);
        int parseInt = Integer.parseInt(data.getGoldCoin());
        String goldCoin = data.getGoldCoin();
        // Zero counts as positive, so 0 shows as "+0" in the first colour; a negative such as "-5"
        // already carries its minus sign and is shown unchanged.
        if (parseInt >= 0) {
            textView.setText("+" + goldCoin);
            textView.setTextColor(ContextCompat.getColor(getContext(), 2131099720));
            return;
        }
        textView.setText(String.valueOf(goldCoin));
        textView.setTextColor(ContextCompat.getColor(getContext(), 2131099783));
    }
}
