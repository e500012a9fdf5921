/*
 * Presenter with two independent requests: onAttach loads the item checklist into
 * renderAuthStatus, and onStart loads the beauty review state into renderFaceStatus. Each casts
 * the response to its bean and passes only the datas part on; failures stay with BaseObserver.
 */
package common.mvp.core.auth;

import com.spring.happy.bean.CheckApplyFaceVerifyBean;
import com.spring.happy.bean.FaceAuthStatusBean;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;
import common.mvp.core.view.AuthView;

/** Asks the server which verification items are done and where the beauty review stands. */
public class GsonTypeTokenI extends BasePresenter<AuthView> {

    public GsonTypeTokenI(AuthView view) {
        super(view);
    }

    public void onAttach() {
        subscribe(api.checkApplyCertified(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                GsonTypeTokenI.this.view.renderAuthStatus(((CheckApplyFaceVerifyBean) o).getDatas());
            }
        });
    }

    public void onStart() {
        subscribe(api.applyStatus(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                GsonTypeTokenI.this.view.renderFaceStatus(((FaceAuthStatusBean) o).getDatas());
            }
        });
    }
}
