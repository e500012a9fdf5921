package ChatHelper.feature.common.base;

import app.chat.gift.chat.MessageGsonHolder;

/** The search page's presenter. */
public class ActivityLifecycleTracker extends MessageGsonHolder<PageBinder> {
    public ActivityLifecycleTracker(PageBinder view) {
        super(view);
    }
}
