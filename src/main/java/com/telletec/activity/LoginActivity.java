/*
 * Logs the technician in. A cached login answer that still parses as a success skips the form and
 * goes straight to MainActivity. Otherwise the form sends the phone number and the encoded
 * password and waits for onResponseSuccess. Both paths end in toMain, which publishes the
 * technician for later screens and closes this one.
 */
package com.telletec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.TechnicianReturnMsg;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.LoginParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面，已缓存登录信息时直接进入主界面
 */
public class LoginActivity extends BaseActivity {
	private EditText et_phone;
	private EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String cache = TechnicianReturnMsg.getCache();
		// A missing cache, or one that fails to parse, falls through to the login form.
		if (cache != null) {
			try {
				LoginParser parser = new LoginParser();
				parser.parseobj(new JSONObject(cache), false);
				if (parser.getResultSuccess()) {
					toMain(parser);
					// Returns before setContentView, so the login layout is never inflated on this
					// path.
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		setContentView(R.layout.activity_login);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog = CommonFunction.ShowProgressDialog(LoginActivity.this,
						getResources().getString(R.string.loading));
				dialog.setCancelable(false);
				dialog.show();
				TechnicainDao dao = new TechnicainDao(LoginActivity.this);
				// The phone number is trimmed, but the password goes untrimmed through dao.encode
				// before it is sent.
				dao.Login(new CommonJsonHttpResponseHandler(LoginActivity.this),
						et_phone.getText().toString().trim(),
						dao.encode(et_password.getText().toString()), "android", "",
						Utils.getToken());
			}
		});
	}

	private void toMain(LoginParser parser) {
		// Set before MainActivity starts, because later screens read the technician's id from this
		// static field.
		MainActivity.instance = parser.getTechnician();
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the login screen from the back stack.
		finish();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			toMain((LoginParser) parser);
		} else {
			CommonFunction.ShowToast(this, parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}

	/**
	 * Left empty, because all setup is done in onCreate.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
