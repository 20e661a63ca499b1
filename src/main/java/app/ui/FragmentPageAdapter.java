/*
 * Supplies ViewPager2 with pages from a fixed list of fragment instances that the caller builds,
 * so page i is fragments.get(i) and the page count is the list's size.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentPageAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public FragmentPageAdapter(FragmentActivity activity, List<Fragment> fragmentList) {
        super(activity);
        this.fragments = fragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than a new fragment, so the same object is
        // handed back whenever the pager asks for that position again.
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
