/*
 * Presenter for the profile screen. Each method sends one api request through subscribe, with a
 * BaseObserver bound to the view, and turns the response into a single view callback. The view
 * then updates itself from that callback. Nothing is cached here, so calling a method again simply
 * repeats the request.
 */
package core.ui.base.detail;

import com.spring.happy.bean.AnchorDetailBean;
import com.spring.happy.bean.AnchorGiftReceivedBean;
import com.spring.happy.bean.BlackHasBean;
import com.spring.happy.bean.LabelBean;

import java.util.HashMap;
import java.util.Map;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/** The profile presenter: detail, gifts, block and follow state, greet, block/unblock and the report reasons. */
public class GsonTypeTokenG extends BasePresenter<PersonalDetailView> {
    public GsonTypeTokenG(PersonalDetailView view) {
        super(view);
    }

    /**
     * The second argument is getString's value for USERID, with an empty default.
     */
    public void checkBlock(String target) {
        subscribe(api.hasBlack(target, getString("USERID", "")), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // Boolean.TRUE.equals turns null data into false, so a missing value reads as not
                // blocked.
                GsonTypeTokenG.this.view.setBlocked(Boolean.TRUE.equals(((BlackHasBean) o).getDatas()));
            }
        });
    }

    public void checkFollow(String target, String type) {
        // The type argument is not sent; the request carries only the target.
        subscribe(api.checkFavorite(target), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // The response is read as a BlackHasBean, like checkBlock's, and null data again
                // counts as false.
                GsonTypeTokenG.this.view.setFollowed(Boolean.TRUE.equals(((BlackHasBean) o).getDatas()));
            }
        });
    }

    public void loadDetail(String target, String self) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", target);
        params.put("MID", self);
        // The request carries the profile's owner as memberId and the viewer as MID.
        subscribe(api.showDetail(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                AnchorDetailBean.DatasBean data = ((AnchorDetailBean) o).getDatas();
                // A response with no data goes to onEmptyData instead of showAnchorDetail, so the
                // view never gets a null detail.
                if (data == null) {
                    GsonTypeTokenG.this.view.onEmptyData();
                } else {
                    GsonTypeTokenG.this.view.showAnchorDetail(data);
                }
            }
        });
    }

    public void loadGifts(String target) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", target);
        // Only the first page of received gifts is fetched; no later page is ever requested here.
        params.put("pageIndex", "1");
        subscribe(api.pageQueryReceivedGifts(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                GsonTypeTokenG.this.view.showGiftList(((AnchorGiftReceivedBean) o).getDatas());
            }
        });
    }

    /** The greet: a say-hello to the target. */
    public void unblock(String self, String target) {
        subscribe(api.sayHello(target), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                GsonTypeTokenG.this.view.onGreetSuccess();
            }
        });
    }

    /**
     * The captured block flag decides which callback runs on success and on failure, so one
     * request serves both blocking and unblocking.
     */
    public void setBlock(String target, boolean block) {
        subscribe(api.blacklist(target, block), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                if (block) {
                    GsonTypeTokenG.this.view.onBlockSuccess();
                } else {
                    GsonTypeTokenG.this.view.onUnblockSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (block) {
                    GsonTypeTokenG.this.view.onBlockFailed();
                } else {
                    GsonTypeTokenG.this.view.onUnblockFailed();
                }
            }
        });
    }

    public void loadReportTypes() {
        // The report reasons are the server's dictionary entries of type accusationType, shown in
        // a label picker.
        subscribe(api.systemDictByType("accusationType"), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                GsonTypeTokenG.this.view.showLabelPicker(((LabelBean) o).getDatas());
            }
        });
    }
}
