/*
 * Tells the profile screen to flip its follow state when the follow request succeeds, whatever the
 * response holds.
 */
package core.ui.base.detail;

import app.ui.mvp.base.BaseObserver;

/** The follow toggle's answer: flips the screen's follow state. */
public class FollowObserver extends BaseObserver {
    public final GsonTypeTokenG presenter;
    public final PersonalDetailView view;

    public FollowObserver(GsonTypeTokenG presenter, PersonalDetailView view) {
        super(view);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(Object o) {
        view.toggleFollow();
    }
}
