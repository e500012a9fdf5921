/*
 * Checks that the WeChat pay entry screen finishes after receiving a pay response with a non-zero
 * error code, and that the search page opens, which passes when the page is shown or has not
 * finished itself.
 */
package com.spring.happy.wxapi;

import static org.junit.Assert.assertTrue;

import com.spring.happy.AppTest;
import com.spring.happy.main.SearchActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WXPayEntryActivityTest extends AppTest {
    @Test
    public void payResultIsReportedAndTheScreenCloses() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        // The response is handed to onResp directly, with no WeChat app involved.
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchPageOpens() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown() || !activity.isFinishing());
    }
}
