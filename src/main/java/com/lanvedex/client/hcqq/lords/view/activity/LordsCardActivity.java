/*
 * Shows one knowledge card, passed in the intent under "card", in a CardFragment backed by a model
 * with an empty UnitBean. Once the content view has had its pass, the fragment is switched into
 * its lords display. On back, the fragment is hidden before the normal back handling closes the
 * activity.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.os.Bundle;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.view.fragment.CardFragment;

public class LordsCardActivity extends BaseActivity {

    CardBean card;
    CardFragment fragment;

    @Override
    public void callbackFun1(Bundle arg) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        card = (CardBean) getIntent().getSerializableExtra("card");
    }

    @Override
    public void initView() {
        setStatusColor();
        initToolbar("知识卡");
        LearnModel model = new LearnModel(new UnitBean(),null);
        fragment = CardFragment.getInstance(card, model, true);
        // commit only schedules the transaction, so showLords is posted to the container to run
        // after the fragment has been added.
        getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        findViewById(R.id.content).post(new Runnable() {
            @Override
            public void run() {
                fragment.showLords();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // hide runs before super so the fragment acts while it is still attached.
        fragment.hide();
        super.onBackPressed();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lords_card;
    }
}
