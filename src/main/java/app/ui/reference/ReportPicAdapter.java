/*
 * Binds report picture items to a grid of square rounded thumbnails. Each cell is sized from the
 * screen width so that four fit per row. A cell shows either a fixed drawable or the picked
 * picture, and shows a delete icon only for real pictures marked deletable.
 */
package app.ui.reference;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.spring.happy.bean.ReportPicBean;

import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ReportPicAdapter extends BaseQuickAdapter {

    public ReportPicAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        ReportPicBean item = (ReportPicBean) o;
        ImageView ivPic = (RoundedImageView) helper.getView(2131297025);
        TextView tvTip = (TextView) helper.getView(2131297271);

        // -2 means WRAP_CONTENT for both sides, but the computed square size overwrites both at
        // once.
        ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(-2, -2);
        // Subtracts 45dp of spacing and splits the rest in four; for example, a 1080 px screen at
        // density 3 gives (1080 - 135) / 4 = 236 px.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(45.0f)) / 4;
        param.width = width;
        param.height = width;

        // New LayoutParams replace any margins or constraints the row layout set on this view.
        ivPic.setLayoutParams(param);

        // placeholder items show the local "add" drawable, others load the picked picture
        (item.isPlaceholder()
                ? Glide.with(getContext()).load(Integer.valueOf(2131230971))
                : Glide.with(getContext()).load(item.getPicPath())).into(ivPic);

        ((RoundedImageView) helper.getView(2131297023))
                .setVisibility(item.isShowDelete() && !item.isPlaceholder() ? View.VISIBLE : View.GONE);
    }
}
