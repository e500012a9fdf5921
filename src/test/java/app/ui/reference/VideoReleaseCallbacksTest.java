/*
 * Checks that the presenter's callback adapters reach the view. A certificate fetched from the
 * loopback server is passed on to the view. A commit result reaches the view only when its code is
 * 200.
 */
package app.ui.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.spring.happy.AppTest;
import com.spring.happy.bean.CommonBean;
import com.spring.happy.bean.STSCertBean;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class VideoReleaseCallbacksTest extends AppTest {
    private final List<Object> heard = new ArrayList<>();
    /**
     * The view is a dynamic proxy that records every call: the first argument when there is one,
     * otherwise the method name. That is how no-argument callbacks such as onCommitSuccess show up
     * by name.
     */
    private final VideoReleaseView view = (VideoReleaseView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{VideoReleaseView.class}, (proxy, method, args) -> {
                heard.add(args == null ? method.getName() : args[0]);
                return null;
            });

    @Test
    public void certificateReachesTheViewAndCommitIsReported() {
        loggedIn("2", "0");
        VideoReleasePresenter presenter = new VideoReleasePresenter(view);
        // The certificate arrives through the looper, so await pumps it until the view has heard
        // something. The key id it carries must be one the server's store issued.
        presenter.subscribe(presenter.api.stsCert(), new CertCallbackAdapter(presenter, view));
        await(() -> !heard.isEmpty());
        String keyId = ((STSCertBean.DatasBean) heard.get(0)).getAccessKeyId();
        assertTrue(server.store.stsCerts.containsKey(keyId));

        new CommonCallbackAdapter(presenter, view).onNext(new Gson().fromJson("{code:200}", CommonBean.class));
        assertEquals("onCommitSuccess", heard.get(1));
        // A 500 reply with a message must not reach the view, so heard stays at two entries.
        new CommonCallbackAdapter(presenter, view).onNext(new Gson().fromJson("{code:500,msg:'x'}", CommonBean.class));
        assertEquals(2, heard.size());
    }
}
