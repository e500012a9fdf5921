/*
 * Supplies SmartRefreshLayout's default footer; each call builds a new ClassicsFooter for the
 * layout's context, because a view can have only one parent and so cannot be shared between lists.
 */
package common.ui.core.view.refresh.creator;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

/**
 * The load-more footer every list of the app shows.
 */
public class RefreshFooterFactory implements DefaultRefreshFooterCreator {
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context);
    }
}
