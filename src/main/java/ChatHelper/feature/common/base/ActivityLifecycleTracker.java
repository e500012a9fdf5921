/*
 * A BasePresenter for PageBinder views, adding no members of its own.
 */
package ChatHelper.feature.common.base;

import app.chat.gift.chat.BasePresenter;

/** The search page's presenter. */
public class ActivityLifecycleTracker extends BasePresenter<PageBinder> {
    public ActivityLifecycleTracker(PageBinder view) {
        super(view);
    }
}
