/*
 * Shows a dialog where the user enters an activation code and submits it to CardAuthApi. A reply
 * whose "msg" contains "成功" marks the app as authorised and closes the dialog; any other reply
 * shows its message in the tip view. The constructor inflates the layout and wires the listeners.
 * setUiBeforShow sets the keyboard threshold and registers the dialog as a layout listener on the
 * decor view. onLayoutChange then slides the content up or down through doAnimator as the keyboard
 * resizes the window.
 */
package com.lanvedex.client.hcqq.learn.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.RegexUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.api.CardAuthApi;
import com.flyco.dialog.widget.base.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class AppEditDialog extends BaseDialog implements View.OnLayoutChangeListener {

    /**
     * The progress dialog is always dismissed first; a reply is handled only when
     * HandleCode.requestSuccess() is true, otherwise nothing is shown and the dialog stays open.
     */
    Response.Listener<JSONObject> respNewsListener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(getContext());
            if (HandleCode.requestSuccess()) {
                if (StringUtils.isNotEmpty(response.optString("msg")) && response.optString("msg").contains
                        ("成功")) {
                    // 验证成功
                    UniApplication.getInstance().saveAuth(true);
                    MobclickAgent.onEvent(getContext(), "100083");
                    cancel();
                } else {
                    mTvTip.setText(response.optString("msg"));
                }
            }
        }
    };
    /**
     * Only the progress dialog and a log line are handled here, so the tip text is left as it was
     * and the dialog stays open for another try.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            UtilMethod.dismissProgressDialog(getContext());
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };
    TextView mTvTitle;
    TextView mTvTip;
    TextView mBtn;
    TextView mEtContent;
    /**
     * The inflated root, returned by onCreateView and also the target of the translationY
     * animation.
     */
    View view;

    @Override
    public View onCreateView() {
        return view;
    }

    public AppEditDialog(Context context) {
        super(context);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, and that shrink is the
        // bottom change onLayoutChange measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        view = LayoutInflater.from(context).inflate(R.layout.widget_auth_dialog, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams
                .MATCH_PARENT));
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTip = (TextView) view.findViewById(R.id.tv_tip);
        mBtn = (TextView) view.findViewById(R.id.btn_submit);
        mEtContent = (TextView) view.findViewById(R.id.et_num);
        widthScale(0.85f);
        heightScale(1.0f);
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "100082");
                cancel();
            }
        });
        // Only a back key-down closes the dialog and is consumed; all other keys return false for
        // default handling.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode ==
                        KeyEvent.KEYCODE_BACK) {
                    MobclickAgent.onEvent(getContext(), "100082");
                    cancel();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The code is read twice, once to validate and once to build the request params.
                if (prepareCode(mEtContent.getText()
                                .toString())) {
                    RequestManager.getInstance().call(new CardAuthApi(new CardAuthApi
                            .CardAuthParams
                            (mEtContent.getText().toString()), respNewsListener, errorListener));
                }
            }
        });

        // A tap anywhere on the root hides the keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    /**
     * Returns false and sets a prompt when RegexUtil.checkNotNull rejects the input; on success it
     * returns true but leaves any earlier tip text in place.
     */
    boolean prepareCode(String num) {
        boolean valid = true;
        if (!RegexUtil.checkNotNull(num)) {
            mTvTip.setText("请输入激活码");
            valid = false;
        }
        return valid;
    }

    private int screenHeight = 0;//屏幕高度
    /**
     * Stays 0 until setUiBeforShow runs; a bottom change must exceed it to count as the keyboard
     * opening or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * A height of 0 slides the view up from 0 to -dp2px(120); any other value slides it from
     * -dp2px(120) back to 0, always from these fixed values rather than the current offset.
     */
    void doAnimator(float height) {
        ObjectAnimator animator1;
        if (height == 0) {
            animator1 = ObjectAnimator.ofFloat(view, "translationY", 0f, -(dp2px(120)));
        } else {
            animator1 = ObjectAnimator.ofFloat(view, "translationY", -(dp2px(120)), 0f);
        }
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(animator1);
        bouncer.start();
    }

    /**
     * For example, with a screen of 1920 px, keyHeight is 640: a bottom going from 1920 to 1000
     * (drop 920) raises the view, and 1000 back to 1920 lowers it. Changes of 640 or less, or
     * layouts where either bottom is 0, are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LogUtils.e("onLayoutChange");
            doAnimator(0);
        }
        //键盘被收起
        else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LogUtils.e("onLayoutChange");
            doAnimator(1);
        }
    }

    /**
     * Registering on the decor view means this listener sees the resized window bounds, not the
     * dialog content's own bounds.
     */
    @Override
    public void setUiBeforShow() {
        //获取屏幕高度
        screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为三分之一
        keyHeight = screenHeight / 3;
        getWindow().getDecorView().addOnLayoutChangeListener(this);
    }
}
