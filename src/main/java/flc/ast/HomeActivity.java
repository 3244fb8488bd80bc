/*
 * Swaps one container between six fragment pages, driven by six tab views. initView builds the tab
 * array in a fixed order, and that order must match the cases in createPage. initData opens index
 * 0, and a click maps the tapped view back to its index. selectTab hides the current page and then
 * shows or adds the new one in a single transaction that is committed at once. It then marks
 * exactly one tab as selected.
 */
package flc.ast;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.MelodyFragment;
import flc.ast.fragment.MusicEditorFragment;
import flc.ast.fragment.MusicSugFragment;
import flc.ast.fragment.MusicVideoFragment;
import flc.ast.fragment.RhythmFragment;
import flc.ast.fragment.SingerProfileFragment;

import mydxx.wyys.kopsb.R;

/**
 * The main screen: a tab bar over the six home pages; each page is created the first time its tab
 * is chosen and kept while another is shown.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /**
     * Tab views in index order; each position must match the case in createPage that builds its
     * page.
     */
    private View[] tabs;
    /**
     * Filled lazily, one slot per tab; a slot stays null until its tab is first chosen.
     */
    private final Fragment[] pages = new Fragment[6];
    /**
     * -1 means no page is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        tabs = new View[]{mDataBinding.tvHomeEditor, mDataBinding.tvHomeSinger, mDataBinding.tvHomeMelody,
                mDataBinding.tvHomeSug, mDataBinding.tvHomeRhythm, mDataBinding.tvHomeVideo};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        selectTab(0);
    }

    @Override
    public void onClickCallback(View v) {
        // Matches by identity; a view that is not one of the tabs selects nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return new MusicEditorFragment();
            case 1:
                return new SingerProfileFragment();
            case 2:
                return new MelodyFragment();
            case 3:
                return new MusicSugFragment();
            case 4:
                return new RhythmFragment();
            case 5:
                return new MusicVideoFragment();
            default:
                return null;
        }
    }

    private void selectTab(int index) {
        // Tapping the tab already shown does nothing: no transaction and no change to selection.
        if (index == current) {
            return;
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            if (pages[index] == null) {
                return;
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        // A page visited before was only hidden, so it is shown again with its state kept; add
        // happens once per page.
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(R.id.flHomeContainer, pages[index]);
        }
        // commitNow applies synchronously, so isAdded is already true the next time this page is
        // chosen.
        transaction.commitNow();
        current = index;
        // Exactly one tab ends up selected, e.g. index 2 selects only tvHomeMelody.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
