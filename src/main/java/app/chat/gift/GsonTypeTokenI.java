package app.chat.gift;

import app.adapter.base.RecyclerAdapter;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.utils.ConfigUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.spring.happy.bean.CallRecordBean;

import java.util.Date;
import java.util.List;

/**
 * Binds a CallRecordBean.DatasBean row: photo, nickname and creation time.
 */
public final class GsonTypeTokenI extends RecyclerAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CallRecordBean.DatasBean items  = (CallRecordBean.DatasBean) item;

        // One drawable serves as both the loading placeholder and the fallback when loading fails.
        RoundedImageView roundedImageView = helper.getView(2131297020);
        ((ImageRequest) ((ImageRequest) ImageLoader.with(getContext())
                .load(items.getPhoto()).placeholder(2131231145)).error(2131231145))
                .into(roundedImageView);
        // String.valueOf shows "null" for a missing nickname instead of throwing.
        helper.setText(2131297369, String.valueOf(items.getNickname()));
        // createTime is read as milliseconds since the epoch.
        helper.setText(2131297366, ConfigUtils.formatDate(new Date(items.getCreateTime())));

    }

    public GsonTypeTokenI(int layoutResId, List data) {
        super(layoutResId, data);
    }

}
