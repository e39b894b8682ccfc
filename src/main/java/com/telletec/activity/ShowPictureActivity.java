package com.telletec.activity;

import android.os.Bundle;

import com.telletec.comment.base.BaseActivity;

public class ShowPictureActivity extends BaseActivity {
	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
