/*
 * Shows the outcome of a payment from a boolean intent extra and closes when the button is
 * pressed. initParams reads the flag, and initView picks the text, image and button label. A
 * success also sends a broadcast that other screens can listen for.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;

/**
 * 功能: 支付结果
 */
public class AliPayEntryActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_result)
    TextView mTvRlt;
    @Bind(R.id.iv_result)
    ImageView mIvRlt;
    @Bind(R.id.btn_submit)
    TextView mBtn;
    /**
     * Read from the "isSucc" extra, where a missing extra counts as failure.
     */
    boolean isSucc;

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Both labels, confirm and retry, only close this screen.
                finish();
                break;
        }
    }

    @Override
    public void initParams() {
        isSucc = getIntent().getBooleanExtra("isSucc",false);
    }

    @Override
    public void initView() {
        // Relies on initParams having already set isSucc.
        initToolbar("支付结果");
        if(isSucc){
            mTvRlt.setText("支付成功");
            mIvRlt.setImageResource(R.mipmap.pay_succ);
            mBtn.setText(R.string.normal_define);
            //广播支付成功
            sendBroadcast(new Intent("com.ectc.client.hcqq.payflag"));
        }else{
            mTvRlt.setText("支付失败");
            mIvRlt.setImageResource(R.mipmap.pay_fail);
            mBtn.setText("重新支付");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }
}
