/*
 * Compound input field inflated from widget_tipedit_item: an icon, an edit text, a read-only text,
 * a divider, and tip and hidden-tip labels. Focus changes on the edit text drive its state.
 * Gaining focus clears any error, switches to the selected icon and dark divider, and calls
 * onEnter. Losing focus calls onRegex, and a thrown RegexException becomes a visible error. Styled
 * attributes supply the two icons, the hint and whether tips are shown.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.hcqq.R;

public class TipEditText extends LinearLayout {
    ImageView mIvIcon, mIvTip;
    TextView mTvTip, mTvHideTip, mTvContent;

    EditText mEtContent;
    View mDir;
    /**
     * dNorIcon and dSelIcon stay null when their attribute is absent, so the icon view shows
     * nothing in that state.
     */
    Drawable dNorIcon, dSelIcon, dError, dWarning, dRight;
    String shint;
    /**
     * isRight stays false until focus is first gained or makeRight is called; hasTip defaults to
     * true.
     */
    boolean isRight, hasTip;

    public TipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.widget_tipedit_item, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipEditText);
        int iconSelRes, iconNorRes;
        // Styleable index order used here: 0 normal icon, 1 selected icon, 2 hasTip, 3 hint; -1
        // marks an absent icon.
        iconNorRes = a.getResourceId(0, -1);
        iconSelRes = a.getResourceId(1, -1);

        // Null when the hint attribute is unset, which gives an empty hint.
        shint = a.getString(3);
        hasTip = a.getBoolean(2, true);

        if (iconNorRes != -1) {
            dNorIcon = a.getResources().getDrawable(iconNorRes);
        }
        if (iconSelRes != -1) {
            dSelIcon = a.getResources().getDrawable(iconSelRes);
        }
        a.recycle();

        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mTvHideTip = (TextView) findViewById(R.id.tv_hide_tip);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mIvTip = (ImageView) findViewById(R.id.iv_tip);
        mDir = findViewById(R.id.tv_divider);

        // Registered after all views are looked up, because the callbacks use them.
        mEtContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, only a thrown RegexException changes state; the boolean
                // returned by onRegex is not used here.
                if (!hasFocus) {
                    try {
                        if (mListener != null) {
                            mListener.onRegex(TipEditText.this, getText());
                        }
                    } catch (RegexException e) {
                        makeWarning(e.getMessage());
                    }
                } else {
                    // Clearing the error first hides the previous warning while the user edits
                    // again.
                    makeRight();
                    makeText();
                    if (mListener != null) {
                        mListener.onEnter(TipEditText.this, getText());
                    }
                }
            }
        });
        // Starts in the hint state with empty texts, the normal icon and the default divider
        // color.
        makeHint();
    }

    /**
     * Shows the hidden-tip label with the given text; nothing in this class hides it again.
     */
    public void showHide(String tip) {
        mTvHideTip.setText(tip);
        mTvHideTip.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between the edit text and the read-only text; setText fills both, so either one
     * shows the same content.
     */
    public void setEditable(boolean con) {
        if (con) {
            mTvContent.setVisibility(View.GONE);
            mEtContent.setVisibility(View.VISIBLE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mEtContent.setVisibility(View.GONE);
        }
    }

    public EditText getView() {
        return mEtContent;
    }

    /**
     * Always reads the edit text, even while the read-only text is the one shown.
     */
    public String getText() {
        return mEtContent.getText().toString();
    }

    public void setText(String str) {
        mEtContent.setText(str);
        mTvContent.setText(str);
    }

    public boolean isRight() {
        return isRight;
    }

    /**
     * Also clears both texts, so calling it after input erases what was typed.
     */
    public void makeHint() {
        mEtContent.setHint(shint);
        mEtContent.setText("");
        mTvContent.setHint(shint);
        mTvContent.setText("");
        mIvIcon.setImageDrawable(dNorIcon);
        mDir.setBackgroundResource(R.color.universal_divider);
    }

    public void makeText() {
        mIvIcon.setImageDrawable(dSelIcon);
        // 0xff222222 is an opaque dark gray in ARGB.
        mDir.setBackgroundColor(0xff222222);
    }

    /**
     * With hasTip false the field is still marked wrong, but no message is shown.
     */
    public void makeError(String err) {
        isRight = false;
        if (hasTip) {
            mTvTip.setText(err);
            mTvTip.setVisibility(VISIBLE);
        }
    }

    public void makeRight() {
        isRight = true;
        // INVISIBLE rather than GONE keeps the tip's space reserved, so the field's height does
        // not change.
        mTvTip.setVisibility(INVISIBLE);
    }

    public void makeWarning(String str) {
        makeError(str);
    }

    public void setmListener(TipListener mListener) {
        this.mListener = mListener;
    }

    /**
     * onEnter fires with the current text when the edit text gains focus; onRegex fires when it
     * loses focus and reports invalid text by throwing RegexException with the message to show.
     */
    public interface TipListener {
        void onEnter(View view, String str);

        boolean onRegex(View view, String str) throws RegexException;
    }

    /**
     * Null by default; both callbacks are skipped while it is null.
     */
    public TipListener mListener;
}
