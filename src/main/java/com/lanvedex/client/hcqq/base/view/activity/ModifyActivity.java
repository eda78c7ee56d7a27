/*
 * Edits one profile field, chosen by the "type" extra: 1 means nickname and 2 means email.
 * initParams must run before initView, because it reads the type and the current value that
 * initView uses to set the title, label, text and hint. The submit menu item runs prepare to
 * validate the input, then sends the matching edit request for the logged-in user. A successful
 * reply returns RESULT_OK and closes the screen, and a validation failure shows a toast and sends
 * nothing.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.RegexUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.api.EditEmailApi;
import com.lanvedex.client.hcqq.base.request.api.EditNameApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class ModifyActivity extends BaseActivity {
	
	@Bind(R.id.tv_lable)
	TextView mTvLable;
	@Bind(R.id.et_value)
	EditText mEtValue;
	
	/**
	 * 1 is nickname and 2 is email; any other value leaves the labels unset, and submit then sends
	 * no request.
	 */
	int type;
	
	String value;
	
	/**
	 * The screen closes only when HandleCode reports success; otherwise it stays open with the
	 * typed value intact.
	 */
	Response.Listener<NullResult> respEditListener = new Response.Listener<NullResult>() {

		@Override
		public void onResponse(NullResult response) {
			if(HandleCode.requestSuccess()){
				setResult(RESULT_OK);
				finish();
			}
		}
		
	};

	Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Network errors are only logged, so the user stays on the screen with no message.
			LogUtils.i("error.getMessage(): " + error.getMessage());
		}
		
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menu_book supplies the action_submit item handled below.
		getMenuInflater().inflate(R.menu.menu_book, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.action_submit) {
			try {
				
				// prepare throws before the switch is reached, so invalid input never gets to
				// either request.
				prepare();
				
				switch (type) {
				case 1:
					// Both requests send the current user's id with the raw text from the input
					// field.
					RequestManager.getInstance().call(new EditNameApi(new EditNameApi.EditNameParams(UniApplication.getInstance().getUserInfo().getUserId(), mEtValue.getText().toString()), respEditListener, errorListener));
					break;
				case 2:
					RequestManager.getInstance().call(new EditEmailApi(new EditEmailApi.EditEmailParams(UniApplication.getInstance().getUserInfo().getUserId(), mEtValue.getText().toString()), respEditListener, errorListener));
					break;
				default:
					break;
				}
			} catch (RegexException e) {
				ActivityUtils.toast(e.getMessage());
			}
			
			// The submit item is consumed whether or not a request was sent.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Nickname must be non-empty and email must pass RegexUtil.checkEmail; the RegexException
	 * message is the text shown in the toast.
	 */
	void prepare() throws RegexException{
		
		switch (type) {
		case 1:
			if(StringUtils.isEmpty(mEtValue.getText().toString())){
				throw new RegexException("请输入昵称。");
			}
			break;
		case 2:
			if(!RegexUtil.checkEmail(mEtValue.getText().toString())){
				throw new RegexException("请输入正确的邮箱地址。");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void initParams() {
		// A missing extra defaults to 1, so the screen then edits the nickname.
		type = getIntent().getIntExtra("type", 1);
		// Stays null when the caller passes no value.
		value = getIntent().getStringExtra("value");
	}
	
	@Override
	public void initView() {
		
		// Each branch picks the title, label and hint strings for its field and prefills the
		// current value.
		switch (type) {
		case 1:
			initToolbar(R.string.setting_information_name_title);
			mTvLable.setText(R.string.setting_information_name);
			mEtValue.setText(value);
			mEtValue.setHint(R.string.setting_information_name_hint);
			break;
		case 2:
			initToolbar(R.string.setting_information_email_title);
			mTvLable.setText(R.string.setting_information_email);
			mEtValue.setText(value);
			mEtValue.setHint(R.string.setting_information_email_hint);
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_information_modify;
	}
	
}
