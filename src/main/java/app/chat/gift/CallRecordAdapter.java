/*
 * Binds each call record into a list row: the item becomes a CallRecordBean.DatasBean, Glide loads
 * its photo into a rounded image, and its nickname and creation time fill two text views.
 */
package app.chat.gift;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.spring.happy.bean.CallRecordBean;

import java.util.Date;
import java.util.List;

public final class CallRecordAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item in the adapter's data must be a DatasBean, or this cast throws.
        CallRecordBean.DatasBean items  = (CallRecordBean.DatasBean) item;

        // The same drawable shows while the photo loads and when loading fails.
        RoundedImageView roundedImageView = helper.getView(2131297020);
        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                .load(items.getPhoto()).placeholder(2131231145)).error(2131231145))
                .into(roundedImageView);
        helper.setText(2131297369, String.valueOf(items.getNickname()));
        helper.setText(2131297366, TimeUtils.date2String(new Date(items.getCreateTime())));

    }

    public CallRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

}
