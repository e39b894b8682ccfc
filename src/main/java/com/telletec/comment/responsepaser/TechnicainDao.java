/*
 * Builds the JSON body for each technician service call and sends it through BaseDao.request. Each
 * call has a fixed numeric request id, and signing is turned off. The body always carries the
 * token next to the call's own fields. The caller's handler receives the reply. If building a body
 * throws JSONException, the error is printed and no request is sent.
 */
package com.telletec.comment.responsepaser;

import android.content.Context;

import com.telletec.activity.PictureSelectActivity;
import com.telletec.comment.http.JsonHttpResponseHandler;
import com.telletec.comment.util.UploadUtil;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TechnicainDao extends BaseDao {

	public TechnicainDao(Context context) {
		super(context);
	}

	/* ********* 登录 ********* */
	public void Login(JsonHttpResponseHandler response, String phoneNumber,
			String password, String deviceType, String deviceToken,
			String token) {
		try {
			// Request id 1 sends all five login fields in one body. Under org.json put rules, a
			// null value removes that key rather than sending null.
			request(1, new JSONObject()
					.put("phoneNumber", phoneNumber).put("password", password)
					.put("deviceType", deviceType)
					.put("deviceToken", deviceToken).put("token", token),
					response, false);
		} catch (JSONException e) {
			// Only printed; because request was never reached, the handler gets no callback.
			e.printStackTrace();
		}
	}

	/* ********* 查询订单列表 ********* */
	public void getOrderList(JsonHttpResponseHandler response,
			long technicianId, String dateType, String token) {
		try {
			// Request id 2. dateType is sent exactly as given, with no check here.
			request(2, new JSONObject()
					.put("technicianId", technicianId)
					.put("dateType", dateType).put("token", token), response,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 查询Notice ********* */
	public void getNotice(JsonHttpResponseHandler response, long technicianId,
			String token) {
		try {
			// Request id 3. The body has only the technician id and the token.
			request(3, new JSONObject().put("technicianId",
					technicianId).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 删除Notice ********* */
	public void DeleteAllNotice(JsonHttpResponseHandler response,
			long technicianId, String token) {
		try {
			// Request id 4 covers the technician's notices as a whole. DeleteNotice below uses id
			// 41 and adds the noticeId.
			request(4, new JSONObject().put(
					"technicianId", technicianId).put("token", token), response,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void DeleteNotice(JsonHttpResponseHandler response,
			long noticeId,long technicianId, String token) {
		try {
			// Request id 41 sends the notice id first, then the same technician id and token used
			// by id 4.
			request(41, new JSONObject().put("noticeId",noticeId)
					.put("technicianId", technicianId).put("token", token), response,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 查询订单内容 ********* */
	public void getOrderItem(JsonHttpResponseHandler response, long orderId,
			String token) {
		try {
			// Request id 5. orderId goes out as a JSON number here, while getDetectionContrast
			// sends it as a string.
			request(5, new JSONObject().put("orderId",
					orderId).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 查询历史单数据统计 ********* */
	public void getDataService(JsonHttpResponseHandler response,
			long technicianId, String token) {
		try {
			// Request id 6, with the same two fields as the notice calls.
			request(6, new JSONObject().put(
					"technicianId", technicianId).put("token", token), response,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 订单工作阶段操作 ********* */
	public void getWorkStatus(JsonHttpResponseHandler response, long orderId,
			String operateType, String token) {
		try {
			// 每种操作类型对应不同的请求编号
			if (operateType.equals("1")) {
				request(71, new JSONObject().put("orderId",
						orderId).put("operateType", operateType).put("token",
						token), response, false);
			} else if (operateType.equals("2")) {
				request(72, new JSONObject().put("orderId",
						orderId).put("operateType", operateType).put("token",
						token), response, false);
			} else if (operateType.equals("3")) {
				request(73, new JSONObject().put("orderId",
						orderId).put("operateType", operateType).put("token",
						token), response, false);
			} else if (operateType.equals("4")) {
				request(70, new JSONObject().put("orderId",
						orderId).put("operateType", operateType).put("token",
						token), response, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 退出 ********* */
	public void LoginOut(JsonHttpResponseHandler response, long technicianId,
			String token) {
		try {
			// Request id 8, sent with the technician id and token.
			request(8, new JSONObject().put("technicianId",
					technicianId).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getUploadImage(String filePath, String fileKey, String RequestURL,
			Map<String, String> param) throws JSONException {
		UploadUtil.getInstance();
		new File(filePath);
		new PictureSelectActivity();
	}

	/* ********* 删除图片 ********* */
	public void getDeleteImage(JsonHttpResponseHandler response, long orderId,
			long technicianId, long fileId, String token) {
		try {
			// Request id 10 sends the order, technician and file ids together as numbers.
			request(10, new JSONObject().put("orderId",
					orderId).put("technicianId", technicianId)
					.put("fileId", fileId).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 复检页面提交 ********* */
	public void getAllChecked(JsonHttpResponseHandler response,
			String detectionInfo, String token) {
		try {
			// Request id 11. detectionInfo is put in as one string value, so any JSON inside it
			// reaches the server as text, not as a nested object.
			request(11, new JSONObject().put("detectionInfo",
					detectionInfo).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 诊断建议页面提交 ********* */
	public void getAdvice(JsonHttpResponseHandler response, String adviceInfo,
			String token) {
		try {
			// Request id 12. adviceInfo is likewise sent as one string field.
			request(12, new JSONObject().put("adviceInfo",
					adviceInfo).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 检测对比数据查询 ********* */
	public void getDetectionContrast(JsonHttpResponseHandler response,
			String orderId, String carNo, String token) {
		try {
			// Request id 13. Both orderId and carNo are strings.
			request(13, new JSONObject().put("orderId", orderId)
					.put("carNo", carNo)
					.put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ********* 技师拒单、完成退单 ********* */
	public void getOperationOrder(JsonHttpResponseHandler response,
			long orderId, String operateType, String refuseInfo, String token) {
		try {
			// Request id 14 is used for every operateType, unlike getWorkStatus, which picks the
			// id from operateType. refuseInfo is always included.
			request(14, new JSONObject().put("orderId",
					orderId).put("operateType", operateType).put("refuseInfo",
					refuseInfo).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/* ********* 查询车牌号 ********* */
	public void findCarno(JsonHttpResponseHandler response,
			long orderId, String token) {
		try {
			// Request id 15 needs only the order id and the token.
			request(15, new JSONObject().put("orderId",
					orderId).put("token", token), response, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
