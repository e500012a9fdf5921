package common.mvp.core.view;

import com.spring.happy.bean.CheckApplyFaceVerifyBean;
import com.spring.happy.bean.FaceAuthStatusBean;

import app.ui.mvp.base.BaseView;

/** The verification screens: the items done so far, the beauty-review state, the application sent. */
public interface AuthView extends BaseView {
    void renderAuthStatus(CheckApplyFaceVerifyBean.DatasBean bean);

    void renderFaceStatus(FaceAuthStatusBean.DatasBean bean);

    void onSubmitFinished();
}
