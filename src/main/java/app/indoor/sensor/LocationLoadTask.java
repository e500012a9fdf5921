/*
 * When mUrl is set, copies it into currentUrl, refreshes the manager held by AppHolder, then has
 * configUtils request a fixed endpoint; with mUrl null nothing happens.
 */
package app.indoor.sensor;

import app.indoor.core.Holder.AppHolder;

import java.util.Objects;

public class LocationLoadTask implements Runnable {

    public final ConfigUtils configUtils;

    public LocationLoadTask(ConfigUtils configUtils) {
        this.configUtils = configUtils;
    }

    @Override
    public void run() {
        if (Objects.nonNull(this.configUtils.mUrl)) {
            this.configUtils.currentUrl = this.configUtils.mUrl;
            AppHolder.InstanceHolder.manager.refresh();
            this.configUtils.request("https://loc.map.baidu.com/indoorlocbuildinginfo.php");
        }
    }
}
