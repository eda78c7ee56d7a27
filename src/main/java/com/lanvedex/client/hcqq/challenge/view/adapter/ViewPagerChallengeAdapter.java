package com.lanvedex.client.hcqq.challenge.view.adapter;

import android.app.FragmentManager;

import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;

import java.util.List;

/**
 * The pager of the challenge and wrong-question screens: the same pager as the exercise one.
 */
public class ViewPagerChallengeAdapter extends ViewPagerExerciseAdapter {

    public ViewPagerChallengeAdapter(FragmentManager fm, List<BaseFragmentAnim> fragments) {
        super(fm, fragments);
    }
}
