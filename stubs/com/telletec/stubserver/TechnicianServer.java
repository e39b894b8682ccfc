// A stand-in for the real technician server, which cannot be had: a small working replacement that
// answers the app's requests from in-memory state seeded from stubs/technician-data.json.
package com.telletec.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class TechnicianServer {
	private static final String PREFIX = "/app/technicianApp";
	private static final String DATA_FILE = "stubs/technician-data.json";

	private final HttpServer http;
	private JSONObject data;
	private JSONObject tech;
	private final Map<Long, JSONObject> customers = new HashMap<>();
	private final Map<Long, JSONObject> orders = new LinkedHashMap<>();
	private final List<JSONObject> notices = new ArrayList<>();
	private final List<Check> checks = new ArrayList<>();
	private final Map<String, Long> tokens = new HashMap<>();
	private final Map<Long, byte[]> files = new HashMap<>();
	private long nextFileId = 1;

	/** One all-round check of a car, kept for an order (order 0: a check from before these orders). */
	private static final class Check {
		final long orderId;
		final String carNo;
		final LocalDate date;
		final Map<String, String> items = new LinkedHashMap<>();
		final Map<String, String> advice = new HashMap<>();

		Check(long orderId, String carNo, LocalDate date) {
			this.orderId = orderId;
			this.carNo = carNo;
			this.date = date;
		}
	}

	/** A refusal, answered as type 0 with its message. */
	private static final class Fail extends Exception {
		private static final long serialVersionUID = 1L;

		Fail(String msg) {
			super(msg);
		}
	}

	private interface Handler {
		Object handle(Map<String, String> form, long technicianId) throws Fail;
	}

	private TechnicianServer(int port) throws IOException {
		seed();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		route("/login", false, this::login);
		route("/orderList", true, this::orderList);
		route("/noticeList", true, this::noticeList);
		route("/deleteAllNotice", true, this::deleteAllNotice);
		route("/deleteNotice", true, this::deleteNotice);
		route("/orderInfo", true, this::orderInfo);
		route("/serviceStatistics", true, this::serviceStatistics);
		route("/operateOrder", true, this::operateOrder);
		route("/loginOut", true, this::loginOut);
		route("/uploadFile", true, this::uploadFile);
		route("/deleteFile", true, this::deleteFile);
		route("/saveDetection", true, this::saveDetection);
		route("/saveDetectionAdvice", true, this::saveDetectionAdvice);
		route("/detectionContrast", true, this::detectionContrast);
		route("/operationOrder", true, this::operationOrder);
		route("/findCarno", true, this::findCarno);
		http.createContext(PREFIX + "/files/", this::serveFile);
		http.start();
	}

	/** Forgets every change: the state is read again from the data file. */
	public synchronized void reset() {
		try {
			seed();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void seed() throws IOException {
		data = JSON.parseObject(Files.readString(Path.of(DATA_FILE), UTF_8), Feature.OrderedField);
		customers.clear();
		orders.clear();
		notices.clear();
		checks.clear();
		tokens.clear();
		files.clear();
		nextFileId = 1;
		LocalDate today = LocalDate.now();
		tech = data.getJSONObject("technician");
		for (Object c : data.getJSONArray("customers")) {
			customers.put(((JSONObject) c).getLong("id"), (JSONObject) c);
		}
		for (Object x : data.getJSONArray("orders")) {
			JSONObject o = (JSONObject) x;
			o.put("appointmentDate", today.plusDays(o.getIntValue("day")).toString());
			o.put("detectionStatus", 0);
			o.put("files", new JSONArray());
			orders.put(o.getLong("id"), o);
		}
		for (Object x : data.getJSONArray("notices")) {
			JSONObject n = (JSONObject) x;
			n.put("createDate", today.plusDays(n.getIntValue("day")).toString());
			notices.add(n);
		}
		for (Object x : data.getJSONArray("checks")) {
			JSONObject c = (JSONObject) x;
			Check k = new Check(c.getLongValue("orderId"), c.getString("carNo"), today.plusDays(c.getIntValue("day")));
			for (Map.Entry<String, Object> e : c.getJSONObject("items").entrySet()) {
				k.items.put(e.getKey(), String.valueOf(e.getValue()));
			}
			checks.add(k);
		}
	}

	public static TechnicianServer start(int port) {
		try {
			return new TechnicianServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
	}

	public void stop() {
		http.stop(0);
	}

	/** The order as /orderInfo answers it, or null for an unknown id. */
	public synchronized JSONObject order(long id) {
		JSONObject o = orders.get(id);
		return o == null ? null : info(o);
	}

	public static void main(String[] args) {
		TechnicianServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(server.baseUrl());
	}

	// ---- plumbing: routes, envelope, forms ----

	private void route(String path, boolean needsToken, Handler handler) {
		http.createContext(PREFIX + path, ex -> {
			try {
				if (!ex.getRequestURI().getPath().equals(PREFIX + path) || !"POST".equals(ex.getRequestMethod())) {
					send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(UTF_8));
					return;
				}
				Map<String, String> form = form(ex);
				JSONObject answer = new JSONObject(true);
				synchronized (this) {
					try {
						Long technicianId = tokens.get(form.get("token"));
						if (needsToken && technicianId == null) {
							throw new Fail("登录已失效，请重新登录");
						}
						Object result = handler.handle(form, technicianId == null ? 0 : technicianId);
						answer.put("type", 1);
						answer.put("msg", "操作成功");
						answer.put("result", result);
					} catch (Fail e) {
						answer.put("type", 0);
						answer.put("msg", e.getMessage());
						answer.put("result", null);
					} catch (RuntimeException e) {
						answer.put("type", 0);
						answer.put("msg", "请求数据有误");
						answer.put("result", null);
					}
				}
				send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer,
						SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8));
			} finally {
				ex.close();
			}
		});
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}

	/** Form fields of a urlencoded or multipart body; a multipart file part is kept as ISO-8859-1 text (byte for byte). */
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = new HashMap<>();
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (type != null && type.startsWith("multipart/form-data") && b.find()) {
			byte[] delimiter = ("--" + b.group(1)).getBytes(ISO_8859_1);
			Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
			int at = indexOf(body, delimiter, 0);
			while (at >= 0) {
				int start = at + delimiter.length + 2;
				int next = indexOf(body, delimiter, start);
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
				if (next < 0 || headEnd < 0 || headEnd > next) {
					break;
				}
				String head = new String(body, start, headEnd - start, UTF_8);
				Matcher n = name.matcher(head);
				if (n.find()) {
					int from = headEnd + 4;
					int length = Math.max(0, next - 2 - from);
					form.put(n.group(1), new String(body, from, length, head.contains("filename=") ? ISO_8859_1 : UTF_8));
				}
				at = next;
			}
			return form;
		}
		for (String pair : new String(body, UTF_8).split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				form.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return form;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static JSONObject obj(Object... keysAndValues) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	private static long id(String value, String what) throws Fail {
		try {
			return Long.parseLong(value == null ? "" : value.trim());
		} catch (NumberFormatException e) {
			throw new Fail("参数" + what + "有误");
		}
	}

	private static JSONObject parse(String json) throws Fail {
		try {
			JSONObject o = JSON.parseObject(json);
			if (o != null) {
				return o;
			}
		} catch (RuntimeException e) {
			// answered below
		}
		throw new Fail("数据格式有误");
	}

	private void checkTechnician(Map<String, String> form, long technicianId) throws Fail {
		if (id(form.get("technicianId"), "technicianId") != technicianId) {
			throw new Fail("未找到该技师");
		}
	}

	private JSONObject orderOf(String orderId) throws Fail {
		JSONObject o = orders.get(id(orderId, "orderId"));
		if (o == null) {
			throw new Fail("未找到该订单");
		}
		return o;
	}

	private Check checkOf(JSONObject order) throws Fail {
		for (Check k : checks) {
			if (k.orderId == order.getLongValue("id")) {
				return k;
			}
		}
		throw new Fail("未找到检测数据");
	}

	private static int status(JSONObject order) {
		return order.getIntValue("orderStatus");
	}

	private String statusName(int status) {
		return data.getJSONObject("statusNames").getString(String.valueOf(status));
	}

	private void move(JSONObject order, int from, int to, String action) throws Fail {
		if (status(order) != from) {
			throw new Fail("订单当前状态为" + statusName(status(order)) + "，不能" + action);
		}
		order.put("orderStatus", to);
	}

	private JSONObject info(JSONObject o) {
		JSONObject customer = customers.get(o.getLong("customerId"));
		JSONArray fittings = new JSONArray();
		for (Object name : o.getJSONArray("fittings")) {
			fittings.add(obj("fittingsName", name));
		}
		return obj("id", o.getLongValue("id"), "orderNo", o.getString("orderNo"),
				"orderStatus", String.valueOf(status(o)), "orderStatusName", statusName(status(o)),
				"appointmentDate", o.getString("appointmentDate"), "serviceTime", o.getString("serviceTime"),
				"areaInfo", o.getString("areaInfo"), "orderMoblie", customer.getString("phone"),
				"userName", customer.getString("name"), "serviceTypeName", o.getString("serviceTypeName"),
				"lat", o.getString("lat"), "lng", o.getString("lng"), "carModelInfoName", o.getString("carModelInfoName"),
				"detectionStatus", o.getIntValue("detectionStatus"), "payWay", o.getString("payWay"),
				"orderFileInfoList", new JSONArray(new ArrayList<>(o.getJSONArray("files"))), "orderFittingList", fittings);
	}

	/** An option id known to the data file gives the id and its name; a free value gives "0" and the value. */
	private String[] option(String code, String value) {
		JSONObject names = data.getJSONObject("optionNames");
		if (!data.getJSONArray("freeItems").contains(code) && names.containsKey(value)) {
			return new String[] {value, names.getString(value)};
		}
		return new String[] {"0", value};
	}

	// ---- one handler per path ----

	private Object login(Map<String, String> form, long unused) throws Fail {
		String password;
		try {
			password = new String(Base64.getMimeDecoder().decode(form.getOrDefault("password", "")), UTF_8);
		} catch (IllegalArgumentException e) {
			password = null;
		}
		if (!tech.getString("mobilePhone").equals(form.get("phoneNumber")) || !tech.getString("password").equals(password)) {
			throw new Fail("手机号或密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, tech.getLongValue("id"));
		return obj("id", tech.getLongValue("id"), "name", tech.getString("name"), "technicianCode", tech.getString("technicianCode"),
				"mobilePhone", tech.getString("mobilePhone"), "createDate", tech.getString("createDate"),
				"areaName", tech.getString("areaName"), "attestationTypeName", tech.getString("attestationTypeName"),
				"servicePhone", tech.getString("servicePhone"), "token", token);
	}

	private Object orderList(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		String dateType = form.getOrDefault("dateType", "");
		if (!dateType.matches("[0-3]")) {
			throw new Fail("日期类型有误");
		}
		String day = LocalDate.now().plusDays(Integer.parseInt(dateType) - 1).toString();
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject o : orders.values()) {
			int s = status(o);
			if (dateType.equals("0") ? s == 8 : day.equals(o.getString("appointmentDate")) && s != 6 && s != 8 && s != 10) {
				found.add(o);
			}
		}
		found.sort((a, b) -> a.getString("appointmentDate").compareTo(b.getString("appointmentDate")));
		JSONArray result = new JSONArray();
		for (JSONObject o : found) {
			result.add(obj("id", o.getLongValue("id"), "orderNo", o.getString("orderNo"), "orderStatus", String.valueOf(status(o)),
					"appointmentDate", o.getString("appointmentDate"), "serviceTime", o.getString("serviceTime"),
					"areaInfo", o.getString("areaInfo")));
		}
		return result;
	}

	private Object noticeList(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		List<JSONObject> sorted = new ArrayList<>(notices);
		sorted.sort((a, b) -> {
			int byDate = b.getString("createDate").compareTo(a.getString("createDate"));
			return byDate != 0 ? byDate : Long.compare(b.getLongValue("id"), a.getLongValue("id"));
		});
		JSONArray result = new JSONArray();
		for (JSONObject n : sorted) {
			result.add(obj("id", n.getLongValue("id"), "noticeInfo", n.getString("noticeInfo"), "createDate", n.getString("createDate")));
		}
		return result;
	}

	private Object deleteAllNotice(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		notices.clear();
		return null;
	}

	private Object deleteNotice(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		long noticeId = id(form.get("noticeId"), "noticeId");
		if (!notices.removeIf(n -> n.getLongValue("id") == noticeId)) {
			throw new Fail("未找到该通知");
		}
		return null;
	}

	private Object orderInfo(Map<String, String> form, long technicianId) throws Fail {
		return info(orderOf(form.get("orderId")));
	}

	private Object serviceStatistics(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		TreeMap<String, List<JSONObject>> byDay = new TreeMap<>((a, b) -> b.compareTo(a));
		for (JSONObject o : orders.values()) {
			if (status(o) == 5) {
				byDay.computeIfAbsent(o.getString("appointmentDate"), d -> new ArrayList<>()).add(o);
			}
		}
		JSONArray result = new JSONArray();
		for (Map.Entry<String, List<JSONObject>> day : byDay.entrySet()) {
			BigDecimal price = BigDecimal.ZERO;
			int rated = 0;
			int satisfaction = 0;
			for (JSONObject o : day.getValue()) {
				price = price.add(o.containsKey("orderPrice") ? o.getBigDecimal("orderPrice") : BigDecimal.ZERO);
				if (o.containsKey("satisfaction")) {
					rated++;
					satisfaction += o.getIntValue("satisfaction");
				}
			}
			result.add(obj("statisticsDate", day.getKey(), "serviceNum", String.valueOf(day.getValue().size()),
					"satisfaction", rated == 0 ? "" : Math.round((double) satisfaction / rated) + "%",
					"orderPrice", price.setScale(2, RoundingMode.HALF_UP).toPlainString(),
					"deadline", LocalDate.parse(day.getKey()).plusDays(data.getIntValue("settlementDays")).toString()));
		}
		return result;
	}

	private Object operateOrder(Map<String, String> form, long technicianId) throws Fail {
		JSONObject o = orderOf(form.get("orderId"));
		switch (form.getOrDefault("operateType", "")) {
			case "4" -> move(o, 9, 2, "领料");
			case "1" -> move(o, 2, 3, "开工");
			case "2" -> move(o, 3, "3".equals(o.getString("payWay")) ? 4 : 5, "完工");
			case "3" -> move(o, 4, 5, "确认支付");
			default -> throw new Fail("操作类型有误");
		}
		return null;
	}

	private Object loginOut(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		tokens.remove(form.get("token"));
		return null;
	}

	private Object uploadFile(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		JSONObject o = orderOf(form.get("orderId"));
		String content = form.get("files");
		if (content == null) {
			throw new Fail("未收到图片");
		}
		long fileId = nextFileId++;
		files.put(fileId, content.getBytes(ISO_8859_1));
		o.getJSONArray("files").add(obj("id", fileId, "fileUrl", baseUrl() + "/files/" + fileId + ".jpg"));
		return new JSONArray(new ArrayList<>(o.getJSONArray("files")));
	}

	private Object deleteFile(Map<String, String> form, long technicianId) throws Fail {
		checkTechnician(form, technicianId);
		JSONObject o = orderOf(form.get("orderId"));
		long fileId = id(form.get("fileId"), "fileId");
		if (!o.getJSONArray("files").removeIf(f -> ((JSONObject) f).getLongValue("id") == fileId)) {
			throw new Fail("未找到该图片");
		}
		files.remove(fileId);
		return null;
	}

	private Object saveDetection(Map<String, String> form, long technicianId) throws Fail {
		JSONObject in = parse(form.get("detectionInfo"));
		JSONObject o = orderOf(in.getString("orderId"));
		String carNo = in.getString("carNo");
		if (carNo == null || !customers.get(o.getLong("customerId")).getJSONArray("carNos").contains(carNo)) {
			throw new Fail("车牌号不属于该订单的客户");
		}
		JSONArray items = in.getJSONArray("detectionItemlist");
		if (items == null || items.isEmpty()) {
			throw new Fail("没有检测项目");
		}
		Check check = new Check(o.getLongValue("id"), carNo, LocalDate.now());
		JSONObject itemNames = data.getJSONObject("itemNames");
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			String code = item.getString("itemCode");
			if (!itemNames.containsKey(code)) {
				throw new Fail("未知的检测项目：" + code);
			}
			check.items.put(code, item.getString("itemOpts") == null ? "" : item.getString("itemOpts"));
		}
		checks.removeIf(k -> k.orderId == check.orderId);
		checks.add(check);
		o.put("detectionStatus", 1);
		return null;
	}

	private Object detectionContrast(Map<String, String> form, long technicianId) throws Fail {
		Check now = checkOf(orderOf(form.get("orderId")));
		String carNo = form.getOrDefault("carNo", "").isEmpty() ? now.carNo : form.get("carNo");
		Check last = null;
		for (Check k : checks) {
			if (k != now && k.carNo.equals(carNo) && !k.date.isAfter(now.date) && (last == null || !k.date.isBefore(last.date))) {
				last = k;
			}
		}
		JSONObject itemNames = data.getJSONObject("itemNames");
		JSONObject adviceNames = data.getJSONObject("adviceNames");
		JSONArray detection = new JSONArray();
		for (Map.Entry<String, String> item : now.items.entrySet()) {
			String code = item.getKey();
			String[] nowOpt = option(code, item.getValue());
			String[] lastOpt = last == null || !last.items.containsKey(code) ? new String[] {"", ""} : option(code, last.items.get(code));
			String advice = now.advice.getOrDefault(code, "");
			detection.add(obj("detectionCode", code, "detectionName", itemNames.getString(code),
					"nowOptsId", nowOpt[0], "nowOptsName", nowOpt[1], "lastOptsId", lastOpt[0], "lastOptsName", lastOpt[1],
					"adviceId", advice, "adviceName", advice.isEmpty() ? "" : adviceNames.getString(advice)));
		}
		return obj("lastDate", last == null ? "" : last.date.toString(), "nowDate", now.date.toString(), "detection", detection);
	}

	private Object saveDetectionAdvice(Map<String, String> form, long technicianId) throws Fail {
		JSONObject in = parse(form.get("adviceInfo"));
		Check check = checkOf(orderOf(in.getString("orderId")));
		JSONArray items = in.getJSONArray("detection");
		if (items == null || items.isEmpty()) {
			throw new Fail("没有检测建议");
		}
		JSONObject adviceNames = data.getJSONObject("adviceNames");
		Map<String, String> advice = new HashMap<>();
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			String code = item.getString("itemCode");
			String result = item.getString("itemResult");
			if (!check.items.containsKey(code)) {
				throw new Fail("检测数据中没有该项目：" + code);
			}
			if (!adviceNames.containsKey(result)) {
				throw new Fail("未知的建议：" + result);
			}
			advice.put(code, result);
		}
		check.advice.putAll(advice);
		return null;
	}

	private Object operationOrder(Map<String, String> form, long technicianId) throws Fail {
		JSONObject o = orderOf(form.get("orderId"));
		switch (form.getOrDefault("operateType", "")) {
			case "1" -> move(o, 8, 9, "接单");
			case "2" -> {
				String reason = form.getOrDefault("refuseInfo", "").trim();
				if (reason.isEmpty()) {
					throw new Fail("请填写拒单原因");
				}
				move(o, 8, 10, "拒单");
				o.put("refuseInfo", reason);
			}
			default -> throw new Fail("操作类型有误");
		}
		return null;
	}

	private Object findCarno(Map<String, String> form, long technicianId) throws Fail {
		JSONObject o = orderOf(form.get("orderId"));
		return obj("carNos", new JSONArray(new ArrayList<>(customers.get(o.getLong("customerId")).getJSONArray("carNos"))));
	}

	private void serveFile(HttpExchange ex) throws IOException {
		try {
			Matcher m = Pattern.compile(Pattern.quote(PREFIX) + "/files/(\\d{1,18})\\.jpg").matcher(ex.getRequestURI().getPath());
			byte[] content;
			synchronized (this) {
				content = m.matches() && "GET".equals(ex.getRequestMethod()) ? files.get(Long.parseLong(m.group(1))) : null;
			}
			if (content == null) {
				send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(UTF_8));
			} else {
				send(ex, 200, "image/jpeg", content);
			}
		} finally {
			ex.close();
		}
	}
}
