/*
 * Supplies SmartRefreshLayout's default header; each call builds a new ClassicsHeader for the
 * layout's context, because a view can have only one parent and so cannot be shared between lists.
 */
package common.ui.core.view.refresh.creator;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * The pull-to-refresh header every list of the app shows.
 */
public class RefreshHeaderFactory implements DefaultRefreshHeaderCreator {
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }
}
