/*
 * Checks that the main screen keeps exactly one of its four tab fragments visible as each bottom
 * tab is clicked, from the last tab to the first, and that the clicked tab button is selected. It
 * then waits for the Q&A tab's first page and recreates the activity, expecting the fragment
 * manager to restore four fragments with one shown.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.fragment.DissMainFragment;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueMainFragment;
import com.lanvedex.client.hcqq.learn.view.fragment.LearnMainPrimaryFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen hosts its four tabs and switches between them. */
public class HostTest extends AppTestBase {

    @Test
    public void bottomTabsShowTheirFragments() {
        signInWithSubject("13900000101");
        ActivityController<HostPrimaryActivity> run = Robolectric.buildActivity(HostPrimaryActivity.class).setup();
        HostPrimaryActivity host = run.get();
        Class<?>[] expected = {LearnMainPrimaryFragment.class, IssueMainFragment.class, DissMainFragment.class, MineMainFragment.class};
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        // Clicking every tab, the last first, ends the loop on the first tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(host, tabs[i]);
            Fragment shown = null;
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                // A second visible fragment fails the check at once.
                if (!f.isHidden()) {
                    assertTrue("two tabs shown", shown == null);
                    shown = f;
                }
            }
            assertEquals(expected[i], shown.getClass());
            assertTrue(host.findViewById(tabs[i]).isSelected());
        }

        // The Q&A list's first page, asked for when its tab opened, has arrived before the screen turns.
        RecyclerView questions = (RecyclerView) ((PullToRefreshBase<?>) qaTab(host).getView().findViewById(R.id.recycler)).getRefreshableView();
        waitFor(() -> questions.getAdapter().getItemCount() > 0);

        // Built again (the screen turned), the restored tabs are reused: four fragments, one shown.
        run.recreate();
        List<Fragment> restored = run.get().getSupportFragmentManager().getFragments();
        assertEquals(4, restored.size());
        int shown = 0;
        // The restored fragments are counted by visibility; exactly one may be shown.
        for (Fragment f : restored) if (!f.isHidden()) shown++;
        assertEquals(1, shown);
    }
}
