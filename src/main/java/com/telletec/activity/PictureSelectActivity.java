/*
 * Has no layout of its own: it opens the gallery picker as soon as it is created. When an image
 * comes back, it copies it into a cache file and starts an upload through the progress dialog and
 * upload helper held as statics on MakeWorkActivity. The upload carries the order id, technician
 * id and token. The screen finishes after any result, whether picked, cancelled or failed.
 */
package com.telletec.activity;

import android.content.Intent;
import android.os.Bundle;

import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.HttpUtils;
import com.telletec.comment.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 从相册选择一张图片并上传
 */
public class PictureSelectActivity extends BaseActivity {
	// 图片上传地址
	public static String actionUrl = HttpUtils.getServer() + "/uploadFile";
	/**
	 * This request code lets onActivityResult tell the picker's result apart from any other.
	 */
	private final static int PICK_PICTURE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PICTURE && resultCode == RESULT_OK) {
			// The file is named by the current time in milliseconds, so each pick gets a fresh
			// file in the cache directory.
			File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int length;
				// Copies in 8192-byte chunks until read returns -1 at the end of the stream.
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
				in.close();
				out.close();
				// Relies on MakeWorkActivity having already created its static progressDialog and
				// uploadUtil.
				MakeWorkActivity.progressDialog.setMessage("正在上传文件...");
				MakeWorkActivity.progressDialog.show();
				Map<String, String> param = new HashMap<String, String>();
				param.put("orderId", String.valueOf(CacheManager.getLongValue(
						"order_id", 1)));
				param.put("technicianId",
						String.valueOf(MainActivity.instance.getId()));
				param.put("token", Utils.getToken());
				// Sends the copied file under the form field "files", with the three parameters,
				// to actionUrl.
				MakeWorkActivity.uploadUtil.uploadFile(file.getPath(), "files", actionUrl, param);
			} catch (IOException e) {
				e.printStackTrace();
				CommonFunction.ShowToast(this, "图片读取失败");
			}
		}
		// Runs for every result, so the picker is the only thing the user sees.
		finish();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
