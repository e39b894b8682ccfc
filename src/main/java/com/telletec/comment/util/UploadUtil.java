/*
 * Uploads one file, together with form fields, as a multipart/form-data POST on a new thread.
 * uploadFile starts the thread, and toUploadFile writes each field as a part, then the file part,
 * then the closing boundary. It reports the start, the progress and the result through the
 * listener. The listener must be set before uploadFile is called, because every path calls it, and
 * its callbacks run on the upload thread.
 */
package com.telletec.comment.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 上传文件到服务器（multipart/form-data），在后台线程中进行
 */
public class UploadUtil {

	public static final int UPLOAD_SUCCESS_CODE = 1;
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;

	/**
	 * Created lazily by getInstance and shared after that.
	 */
	private static UploadUtil uploadUtil;
	// 上次请求所用的秒数
	private static int requestTime = 0;
	private OnUploadProcessListener onUploadProcessListener;

	public interface OnUploadProcessListener {
		void onUploadDone(int responseCode, String message);

		void onUploadProcess(int uploadSize);

		void initUpload(int fileSize);
	}

	public static UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public static int getRequestTime() {
		return requestTime;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener listener) {
		this.onUploadProcessListener = listener;
	}

	public void uploadFile(final String filePath, final String fileKey,
			final String requestURL, final Map<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				toUploadFile(new File(filePath), fileKey, requestURL, params);
			}
		}).start();
	}

	private void toUploadFile(File file, String fileKey, String requestURL,
			Map<String, String> params) {
		long start = System.currentTimeMillis();
		// A random UUID serves as the boundary, so it is unlikely to occur in the file data.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			// Each field becomes its own part with a name and a value, encoded as UTF-8.
			for (Map.Entry<String, String> param : params.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey
					+ "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			// The file size is cast to int, and so are the progress counts below.
			onUploadProcessListener.initUpload((int) file.length());
			try (InputStream in = new FileInputStream(file)) {
				byte[] buffer = new byte[8192];
				int length, size = 0;
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
					size += length;
					// Reports the running total; a file read in full buffers gives 8192, then
					// 16384, and so on.
					onUploadProcessListener.onUploadProcess(size);
				}
			}
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.flush();
			int code = conn.getResponseCode();
			// Counted in whole seconds and truncated, so 2900 ms becomes 2; the value is only set
			// once a response code has arrived.
			requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
			if (code == 200) {
				// Success needs status 200 and a JSON answer whose type is 1; when there is an
				// answer, its msg is passed on whatever the outcome.
				JSONObject answer = JSON.parseObject(read(conn.getInputStream()));
				// 空的回答也算上传失败
				onUploadProcessListener.onUploadDone(answer != null && answer.getIntValue("type") == 1
						? UPLOAD_SUCCESS_CODE : UPLOAD_SERVER_ERROR_CODE, answer != null ? answer.getString("msg") : "上传失败");
			} else {
				onUploadProcessListener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + code);
			}
		} catch (IOException | JSONException e) {
			// Connection, stream and JSON errors are all reported as a server error carrying the
			// exception message.
			onUploadProcessListener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "上传异常：" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, length);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

}
