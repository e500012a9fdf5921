package app.indoor.core.Holder;

/**
 * The indoor positioning manager, one per process, holding the building info of the current map.
 */
public class AppHolder {

    public static class InstanceHolder {
        public static final AppHolder manager = new AppHolder();
    }

    public volatile String buildingInfo;

    /** Drops the building info of the previous map. */
    public void refresh() {
        buildingInfo = null;
    }
}
