package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.fragment.DissMainFragment;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueMainFragment;
import com.lanvedex.client.hcqq.learn.view.fragment.LearnMainPrimaryFragment;

import org.junit.Test;

/** The main screen hosts its four tabs and switches between them. */
public class HostTest extends AppTestBase {

    @Test
    public void bottomTabsShowTheirFragments() {
        signInWithSubject("13900000101");
        HostPrimaryActivity host = start(HostPrimaryActivity.class);
        Class<?>[] expected = {LearnMainPrimaryFragment.class, IssueMainFragment.class, DissMainFragment.class, MineMainFragment.class};
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(host, tabs[i]);
            Fragment shown = null;
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    assertTrue("two tabs shown", shown == null);
                    shown = f;
                }
            }
            assertEquals(expected[i], shown.getClass());
            assertTrue(host.findViewById(tabs[i]).isSelected());
        }
    }
}
