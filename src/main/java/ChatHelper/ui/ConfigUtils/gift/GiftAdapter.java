package ChatHelper.ui.ConfigUtils.gift;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.ChatGiftBean;

import java.util.List;

/**
 * The gift grid of the gift dialog: picture, name and price of each gift; the picked one is framed.
 */
public class GiftAdapter extends BaseQuickAdapter<ChatGiftBean.Data, BaseViewHolder> {
    public GiftAdapter(int layoutResId, List<ChatGiftBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatGiftBean.Data gift) {
        holder.setText(R.id.tv_gift_name, gift.getName());
        holder.setText(R.id.tv_gift_price, gift.getPrice() + "金币");
        Glide.with(getContext()).load(gift.getImagePath()).into((ImageView) holder.getView(R.id.iv_gift_icon));
        holder.itemView.setSelected(gift.isChecked());
    }
}
