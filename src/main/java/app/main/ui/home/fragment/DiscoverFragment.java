package app.main.ui.home.fragment;

/** The discover tab: the home tab's page over the anchors nearby. */
public class DiscoverFragment extends HomeFragment {
    @Override
    public void load() {
        request(presenter.api.queryNearby(page));
    }
}
