/*
 * Opens ChatXActivity, checks that showLoading shows its progress dialog, and checks that an STS
 * credential passed to onStsCertReceived stores its security token under STS_SECURITY_TOKEN.
 */
package com.spring.happy.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.spring.happy.AppTest;
import com.spring.happy.bean.STSCertBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import common.data.core.prefs.AppPreferences;

public class ChatXTest extends AppTest {
    @Test
    public void opensAndKeepsCredentials() {
        ChatXActivity activity = Robolectric.buildActivity(ChatXActivity.class).setup().get();
        activity.showLoading();
        assertTrue(activity.progressDialog.isShowing());
        activity.onStsCertReceived(new Gson().fromJson("{accessKeyId:'id',accessKeySecret:'s',securityToken:'t'}", STSCertBean.DatasBean.class));
        assertEquals("t", AppPreferences.getInstance().preferences.getString("STS_SECURITY_TOKEN", ""));
    }
}
