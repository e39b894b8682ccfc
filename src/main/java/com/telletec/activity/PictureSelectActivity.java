package com.telletec.activity;

import android.os.Bundle;

import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.util.HttpUtils;

public class PictureSelectActivity extends BaseActivity {
	// 图片上传地址
	public static String actionUrl = HttpUtils.getServer() + "/uploadFile";

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
