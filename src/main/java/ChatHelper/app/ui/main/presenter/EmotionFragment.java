package ChatHelper.app.ui.main.presenter;

import ChatHelper.app.ui.base.GsonTypeTokenD;

public final class EmotionFragment extends GsonTypeTokenD {
    public final GsonTypeToken owner;

    @Override
    public void call(Object bean) {
        // The bean is never read; any result just makes the owner's target refresh itself.
        owner.target.refresh();
    }

    public EmotionFragment(final GsonTypeToken chatHelper, ChatHelper.app.ui.main.RequestContext requestContext) {
        super(requestContext);
        owner = chatHelper;
    }

    @Override
    public void onFailure(final int pos, String msg) {
        // failures are ignored here
    }
}
