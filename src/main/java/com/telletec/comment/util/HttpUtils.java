/*
 * Maps numeric request ids to server paths and to the parser that reads each answer. request
 * flattens a JSON object into form parameters, stamps the handler with the request id and posts to
 * the server base plus that id's path. parseData later picks the parser by the same id.
 */
package com.telletec.comment.util;

import android.content.Context;

import com.telletec.comment.http.AsyncHttpClient;
import com.telletec.comment.http.AsyncHttpResponseHandler;
import com.telletec.comment.http.RequestParams;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.DataServiceParser;
import com.telletec.comment.responsepaser.LoginParser;
import com.telletec.comment.responsepaser.NoticeParser;
import com.telletec.comment.responsepaser.OrderItemParser;
import com.telletec.comment.responsepaser.OrderListParser;
import com.telletec.comment.responsepaser.SelecteDetectionParser;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求编号对应的接口地址和解析
 */
public class HttpUtils {

	/**
	 * One shared async client serves every request.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 服务器地址，可由系统属性technician.server指定
	 */
	public static String getServer() {
		// The system property is read on each call, so tests can point the app at a stub server
		// before the first request.
		return System.getProperty("technician.server",
				"https://www.technician-service.example/app/technicianApp");
	}

	private static String getPath(int requestId) {
		switch (requestId) {
		case 1:
			return "/login";
		case 2:
			return "/orderList";
		case 3:
			return "/noticeList";
		case 4:
			return "/deleteAllNotice";
		// Id 41 deletes a single notice; ids 70 to 73 below all post to the same path.
		case 41:
			return "/deleteNotice";
		case 5:
			return "/orderInfo";
		case 6:
			return "/serviceStatistics";
		case 70:
		case 71:
		case 72:
		case 73:
			return "/operateOrder";
		case 8:
			return "/loginOut";
		case 10:
			return "/deleteFile";
		case 11:
			return "/saveDetection";
		case 12:
			return "/saveDetectionAdvice";
		case 13:
			return "/detectionContrast";
		case 14:
			return "/operationOrder";
		case 15:
			return "/findCarno";
		default:
			// Thrown before anything is posted.
			throw new IllegalArgumentException("Unknown request " + requestId);
		}
	}

	public static void request(Context context, int requestId, JSONObject params,
			AsyncHttpResponseHandler handler, boolean isSign) {
		RequestParams rp = new RequestParams();
		Iterator<String> keys = params.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Every value is sent as its toString text, so numbers and nested objects become
			// strings.
			rp.put(key, params.opt(key).toString());
		}
		// Set before posting, so the answer can be matched back to this id.
		handler.setRequestId(requestId);
		client.post(getServer() + getPath(requestId), rp, handler);
	}

	public static BasePaser parseData(int requestId, JSONObject response) {
		BasePaser parser;
		switch (requestId) {
		case 1:
			parser = new LoginParser();
			break;
		case 5:
			parser = new OrderItemParser();
			break;
		case 13:
			parser = new SelecteDetectionParser();
			break;
		// Ids 2, 3 and 6 answer with lists and return early through parseArray.
		case 2:
			return parseArray(new OrderListParser(), response);
		case 3:
			return parseArray(new NoticeParser(), response);
		case 6:
			return parseArray(new DataServiceParser(), response);
		// Any other id, including operations and deletes, gets a plain BasePaser.
		default:
			parser = new BasePaser();
		}
		parser.parseobj(response);
		return parser;
	}

	private static BasePaser parseArray(BasePaser parser, JSONObject response) {
		parser.parseobj_array(response);
		return parser;
	}

	public static BasePaser parseArrayData(int requestId, JSONArray response) {
		BasePaser parser = new BasePaser();
		parser.parse(response);
		return parser;
	}

}
