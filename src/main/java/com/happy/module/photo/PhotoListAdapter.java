/*
 * Binds album photos into cells, loading each entry's photo path with Glide into the cell's image
 * view.
 */
package com.happy.module.photo;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.PhotoListBean;

import java.util.List;

/** The album grid: one photo per cell. */
public class PhotoListAdapter extends BaseQuickAdapter<PhotoListBean.DatasBean, BaseViewHolder> {
    /**
     * The caller picks the cell layout, and convert below expects it to contain an ImageView with
     * id iv_photo.
     */
    public PhotoListAdapter(int layoutId, List<PhotoListBean.DatasBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoListBean.DatasBean item) {
        Glide.with(getContext()).load(item.getPhotoPath()).into((ImageView) holder.getView(R.id.iv_photo));
    }
}
