/*
 * Base for the app's screens. Subclasses give a layout id and override the init hooks, which run
 * after the views are bound, so they can use ButterKnife fields. It also sets up the toolbar,
 * colours the status bar, checks SDK versions, offers empty fragment callbacks and keeps one draft
 * per type in shared preferences.
 */
package com.lanvedex.client.hcqq.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.core.listener.ClipboardImpl;
import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.CACHE_TYPE;

/**
 * 基础activity: onCreate sets the layout, binds the views, then runs initParams, initView and
 * initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, FragmentCallBack, ClipboardImpl {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks up the bound views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initParams runs first so that initView can use values read from the intent.
        // DissWebActivity, for example, reads its url here and loads it in initView.
        initParams();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate so the destroyed screen's views are no longer held.
        ButterKnife.unbind(this);
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
    }

    public Toolbar initToolbar(int titleRes) {
        return initToolbar(getString(titleRes));
    }

    public Toolbar initToolbar() {
        return initToolbar("");
    }

    /**
     * Takes the layout's fragment_toolbar as the action bar, shows the title in toolbar_title when
     * the layout has one, and makes the back arrow go back.
     */
    @Override
    public Toolbar initToolbar(CharSequence message) {
        return initToolbar(message, true);
    }

    public Toolbar initToolbar(CharSequence message, boolean showBack) {
        // If the layout has no fragment_toolbar view, toolbar is null and the toolbar.findViewById
        // call below throws.
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        // Hides the action bar's built-in title, so the text goes to the custom toolbar_title view
        // when there is one.
        initToolbar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(message);
        } else {
            toolbar.setTitle(message);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With showBack false the up arrow stays hidden and no navigation listener is set
            // below.
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
        if (showBack) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    @Override
    public Toolbar initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Paints the status bar in the primary colour.
     */
    public void setStatusColor() {
        // Below Lollipop nothing changes, because setStatusBarColor exists only from API 21.
        if (hasLollipop()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public boolean lowKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void callbackFun1(Bundle data) {
    }

    @Override
    public void callbackFun2(Bundle data) {
    }

    /**
     * Drafts are kept per CACHE_TYPE in the preferences, so they outlive the screen.
     */
    @Override
    public void setClip(String text, CACHE_TYPE t) {
        // The key is "clip_" plus the enum constant's name, so each type holds one draft and a new
        // setClip replaces the old one.
        SPUtil.putString("clip_" + t.name(), text);
    }

    @Override
    public String getClip(CACHE_TYPE t) {
        return SPUtil.getString("clip_" + t.name());
    }

    @Override
    public void cleanClip(CACHE_TYPE t) {
        // Stores an empty string rather than removing the key.
        SPUtil.putString("clip_" + t.name(), "");
    }
}
