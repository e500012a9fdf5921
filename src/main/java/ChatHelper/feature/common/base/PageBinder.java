package ChatHelper.feature.common.base;

import app.ui.mvp.base.BaseView;

/** The search page as its presenter sees it. */
public interface PageBinder extends BaseView {
}
