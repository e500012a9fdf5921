/*
 * Gives the main screen's pager its fragments and titles by position. It also holds icon arrays
 * and per-tab view fields that the screen fills while building tabs; the adapter itself never
 * reads them.
 */
package app.main.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages with their titles and tab icons; the view fields are filled per tab by
 * the screen while it builds each tab's custom view.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public List<Fragment> fragments;
    public List<String> titles;
    public int[] selectedIcons;
    public int[] normalIcons;
    public ImageView normalIconView;
    public ImageView selectedIconView;
    public TextView titleView;

    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles,
                           int[] selectedIcons, int[] normalIcons) {
        // Only the page on screen is resumed and the others stop at STARTED, so MessageFragment's
        // onResume refresh runs each time its tab becomes current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.selectedIcons = selectedIcons;
        this.normalIcons = normalIcons;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, because the page count comes from
        // fragments alone.
        return titles.get(position);
    }
}
