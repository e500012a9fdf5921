/*
 * Walks the report screen from an empty submit, through a picture upload, to a stored report. The
 * reported member and reason come in as intent extras. The picked image goes in through
 * onActivityResult, as a picker's result would. The final submit is checked against the newest
 * entry in the store's reports list.
 */
package com.spring.happy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.spring.happy.AppTest;
import com.spring.happy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.api.server.Store;

public class ReportTest extends AppTest {
    @Test
    public void reportWithPictureReachesServer() throws Exception {
        Store.Member me = loggedIn("1", "0");
        Store.Member peer;
        synchronized (server.store) {
            peer = server.store.addMember("小桃", "2");
        }
        Intent intent = new Intent(app, ReportActivity.class).putExtra("otherID", peer.id).putExtra("reportName", "诈骗");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_report_submit).performClick();
        // An empty description is rejected with a toast before anything is sent.
        assertEquals("请描述举报内容", ShadowToast.getTextOfLatestToast());

        // The uploader is set up asynchronously, and a picture fed in before that would have
        // nothing to upload it.
        await(() -> activity.uploader != null);
        // Three bytes are enough for the picked file, since only its upload and returned URL are
        // checked.
        File picture = File.createTempFile("report", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        activity.onActivityResult(ReportActivity.PICK_PICTURE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picture list grows to two entries, and the first holds the uploaded URL.
        await(() -> activity.pictures.size() == 2);
        String url = activity.pictures.get(0).getPicPath();
        assertTrue(url.contains("/oss/"));

        activity.<android.widget.EditText>findViewById(R.id.et_report_content).setText("骗钱");
        activity.findViewById(R.id.btn_report_submit).performClick();
        await(activity::isFinishing);
        // The newest report is the last in the list; pics holds the single uploaded URL as is.
        Map<String, String> report = server.store.reports.get(server.store.reports.size() - 1);
        assertEquals(me.id, report.get("reporter"));
        assertEquals(peer.id, report.get("memberId"));
        assertEquals("诈骗", report.get("type"));
        assertEquals(url, report.get("pics"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
