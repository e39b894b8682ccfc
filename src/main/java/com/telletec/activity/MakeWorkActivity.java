/*
 * Shows one service order to a technician and moves it through its work stages by server calls.
 * The order id comes from the launching intent's extras, and onCreate makes sure a local LitePal
 * row exists for it. Each onResume requests the order details (response id 5). That response fills
 * the views, caches the order id and coordinates in CacheManager, picks which action button to
 * show from the order status, and then asks for the linked plate numbers (response id 15). The
 * action buttons confirm and send a status code through getWorkStatus; responses 70 to 73 swap the
 * visible buttons and status text without fetching the order again. Camera photos are uploaded
 * through UploadUtil, whose callbacks post messages to handler, and a successful upload starts a
 * fresh instance of this screen with the same extras.
 */
package com.telletec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telletec.Myapplication;
import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.ImageItem;
import com.telletec.comment.entity.LitepalDate;
import com.telletec.comment.entity.OrderInfo;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.OrderItemParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.PublicWay;
import com.telletec.comment.util.Res;
import com.telletec.comment.util.UploadUtil;
import com.telletec.comment.util.Utils;
import com.telletec.comment.view.Bimp;
import com.telletec.comment.view.ImageSelectView;
import com.telletec.comment.view.SelectPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * 开始工作界面
 */
public class MakeWorkActivity extends BaseActivity implements
		UploadUtil.OnUploadProcessListener {
	/**
	 * Root view inflated from make_work. Every findViewById call in initlayout goes through it, so
	 * it must be inflated before initlayout runs.
	 */
	private View parentView;
	// 联系电话
	private TextView tv_tell;
	// 拨打联系电话
	private TextView tv_get_click;
	// 地图
	private TextView tv_map;
	// 订单编号
	private TextView order_id;
	// 客户名称
	private TextView t_user_name;
	// 预约时间
	private TextView book_time;
	private ImageSelectView cameraBut;
	private Button btn_get_material;
	// 订单状态
	private TextView orderStatusName;
	private LinearLayout ll_popup;
	/**
	 * Shown only while the order waits for a visit: status 2 in the order response, or after
	 * response 70.
	 */
	private Button btn_began_work;
	// 全车检测
	private RelativeLayout rl_all_check;
	// 上传图片
	private Button btn_up_load;
	// 重新加载按钮
	private Button btn_reload;
	// 显示图片
	private GridView noScrollgridview;
	private TextView service_type;
	// 配件详单
	private TextView spare_parts;
	// 全部详单
	private RelativeLayout rl_alldetail;
	// 错误界面显示
	private LinearLayout ll_erro;
	// 无数据或错误图片显示
	private ImageView iv_erro;
	// 错误界面描述
	private TextView tv_erro;
	// 图片和单位
	private TextView tv_pices;
	// 客服电话
	private ImageView iv_other;
	/**
	 * Request code that photo passes to startActivityForResult and that onActivityResult matches.
	 */
	private final static int TAKE_PICTURE = 1;
	/**
	 * Shown only in the in-service state. Its tag holds an Integer set by the status-3 and 71
	 * branches: 0 means it can finish, 1 means the full-car check is missing, and 2 means no
	 * images are uploaded. The click handler casts that tag, so it must be set before the button
	 * can be tapped.
	 */
	private Button btn_gone;
	// 自定义浮层
	private PopupWindow pop = null;
	private Button btn_payment;
	// 已加载的图片
	private List<Bitmap> bt;
	// item
	public static List<ImageItem> ii = new ArrayList<ImageItem>();
	// 关联车牌
	public static List<String> carno;
	public List<Bitmap> bmp = new ArrayList<Bitmap>();
	/**
	 * Last order fetched. It starts as an empty OrderInfo, and the 71 and 72 branches read its
	 * detection status and pay way without fetching again.
	 */
	public OrderInfo oi = new OrderInfo();
	/**
	 * Extras of the launching intent. They must hold a long "order_id", and they are passed on
	 * unchanged when the screen relaunches after an upload.
	 */
	private Bundle mIntent;
	public static Bitmap bimap;
	/**
	 * Spare-parts text from the order response. The spare-parts click calls toString on it, so an
	 * order response must have arrived first.
	 */
	public StringBuilder parts;
	// 进度条
	public static ProgressDialog progressDialog;
	/**
	 * Shared UploadUtil instance whose listener is set to this activity in onCreate, so the most
	 * recently created screen receives the upload callbacks.
	 */
	public static UploadUtil uploadUtil;
	// 底部弹出
	private SelectPopupWindow selectPopupWindow;

	/**
	 * Created on the main thread, so upload callbacks posted here run their UI work on the main
	 * thread. Only what 2 (success) and 3 (failure) have cases; the 4 and 5 messages from
	 * initUpload and onUploadProcess fall through with no action.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				progressDialog.dismiss();
				String success = "图片上传成功";
				Toast.makeText(MakeWorkActivity.this, success,
						Toast.LENGTH_LONG).show();
				// A new instance of this screen with the same extras fetches the order again, so
				// the new photo appears in the count. This instance is not finished here.
				Intent is = new Intent(MakeWorkActivity.this,MakeWorkActivity.class);
				is.putExtras(mIntent);
				is.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(is);
				break;
			// 上传出错
			case 3:
				progressDialog.dismiss();
				String failure = "上传失败";
				Toast.makeText(MakeWorkActivity.this, failure,
						Toast.LENGTH_LONG).show();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImageLoader is initialised with default settings here, before any loadImage call in
		// onResponseSuccess.
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(configuration);
		// Registers the activity in the application's list; PublicWay.activityList also gets it
		// just below.
		Myapplication.getInstance().addActivity(this);
		Res.init(this);
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		PublicWay.activityList.add(this);
		// 初始化
		uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(this);
		// Inflated without a parent; setContentView follows once initlayout has wired the views.
		parentView = getLayoutInflater().inflate(R.layout.make_work, null);
		mIntent = getIntent().getExtras();
		initlayout();
		setContentView(parentView);
		// 针对订单create一条本地litepal
		List<LitepalDate> lds = DataSupport.select("id")
				.where("ordr_id =" + String.valueOf(mIntent.getLong("order_id")))
				.find(LitepalDate.class);
		// Creates a row only when no row matches the order id, so repeated visits to the same
		// order do not add more rows here. The where clause is built by joining the id into the
		// text.
		if (lds.size() == 0) {
			LitepalDate ld = new LitepalDate();
			ld.setOrdr_id(String.valueOf(mIntent.getLong("order_id")));
			ld.save();
		}
	}

	/**
	 * Used by the reload button. It shows a non-cancelable progress dialog, and onResponseSuccess
	 * dismisses it when the reply comes.
	 */
	private void refresh() {
		dialog = CommonFunction.ShowProgressDialog(this, getResources()
				.getString(R.string.loading));
		dialog.setCancelable(false);
		dialog.show();
		TechnicainDao dao = new TechnicainDao(this);
		dao.getOrderItem(new CommonJsonHttpResponseHandler(this),
				mIntent.getLong("order_id"), Utils.getToken());
	}

	/**
	 * Runs every time the screen returns to the front, for example after the full-car check or the
	 * picture picker. The detection status and photo list therefore refresh without a dialog.
	 */
	@Override
	public void onResume() {
		super.onResume();
		TechnicainDao dao = new TechnicainDao(this);
		dao.getOrderItem(new CommonJsonHttpResponseHandler(this),
				mIntent.getLong("order_id"), Utils.getToken());
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Binds the views and sets click listeners. Most action buttons take effect only after the
	 * order response has decided which of them are visible or clickable.
	 */
	private void initlayout() {
		// 地址
		tv_map = (TextView) parentView.findViewById(R.id.tv_map);
		// 电话
		tv_tell = (TextView) parentView.findViewById(R.id.tv_get_tell);
		tv_get_click = (TextView) parentView.findViewById(R.id.tv_get_click);
		// 订单编号
		order_id = (TextView) parentView.findViewById(R.id.order_id);
		orderStatusName = (TextView) parentView
				.findViewById(R.id.orderStatusName);
		// 客户
		t_user_name = (TextView) parentView.findViewById(R.id.t_user_name);
		// 预计时间
		book_time = (TextView) parentView.findViewById(R.id.book_time);
		// 服务类型
		service_type = (TextView) parentView.findViewById(R.id.service_type);
		// 配件详单
		spare_parts = (TextView) parentView.findViewById(R.id.spare_parts);
		spare_parts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the spare-parts list from the last order response in a dialog without
				// buttons.
				CommonFunction.ShowNoButtonDialog(MakeWorkActivity.this,"配件清单", parts.toString()).show();
			}
		});
		// 全车检测详单
		rl_alldetail = (RelativeLayout) parentView
				.findViewById(R.id.rl_alldetail);
		// 错误界面
		// 错误显示
		ll_erro = (LinearLayout) parentView.findViewById(R.id.ll_erro);
		// 无数据或错误图片显示
		iv_erro = (ImageView) parentView.findViewById(R.id.iv_erro);
		tv_erro = (TextView) parentView.findViewById(R.id.tv_erro);
		// 重新加载按钮
		btn_reload = (Button) parentView.findViewById(R.id.btn_reload);
		progressDialog = new ProgressDialog(this);
		btn_up_load = (Button) parentView.findViewById(R.id.btn_up_load);
		// Before opening the picker, this clears the contents of the yyc folder on external
		// storage. Passing false keeps the folder itself.
		btn_up_load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteFolderFile(Environment.getExternalStorageDirectory()
						.getPath() + "/yyc/", false);
				ShowPickDialog();
			}
		});
		tv_pices = (TextView) parentView.findViewById(R.id.tv_pices);
		// Opens the screen that shows the uploaded pictures. onResponseSuccess makes this
		// clickable only when ii has items.
		tv_pices.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(MakeWorkActivity.this,
						ShowPictureActivity.class);
				startActivity(it);
			}
		});

		// 全车检测
		rl_all_check = (RelativeLayout) parentView
				.findViewById(R.id.rl_all_check);
		// setOnClickListener makes the view clickable, so the setClickable(false) below must stay
		// after it. Only the in-service branches turn it back on.
		rl_all_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MakeWorkActivity.this,
						AllRoundCheckActivity.class);
				startActivity(i);
			}
		});
		// 订单信息返回后按订单状态开放
		rl_all_check.setClickable(false);
		// 错误界面显示
		btn_reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		// 地图
		tv_map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The non-short-circuit | evaluates both lookups. A toast appears if either cached
				// coordinate is empty; otherwise the map screen opens using the coordinates cached
				// from the order response.
				if (CacheManager.getStringValue("lat", "").equals("")
						| CacheManager.getStringValue("lon", "").equals("")) {
					Toast
							.makeText(MakeWorkActivity.this, "当前地理位置无法定位",
									Toast.LENGTH_SHORT).show();
				} else {
					Intent i = new Intent(MakeWorkActivity.this,
							ShowAdressMapActivity.class);
					startActivity(i);
				}
			}
		});
		// 电话
		iv_other = (ImageView) parentView.findViewById(R.id.iv_other);
		iv_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL starts the call to the service number from MainActivity.instance
				// straight away, unlike the customer number below, which only opens the dialer.
				Intent myIntentDial = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:"
								+ MainActivity.instance.getServicePhone()));
				startActivity(myIntentDial);
			}
		});
		tv_get_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the customer number shown in tv_tell. When it is empty, nothing happens.
				String s = tv_tell.getText().toString().trim();
				if (!s.equals("")) {
					Intent myIntentDial = new Intent(
							Intent.ACTION_DIAL, Uri.parse("tel:" + s));
					myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(myIntentDial);
				}
			}
		});
		parentView.findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// finish runs first, then the slide animation replaces the default exit
						// transition.
						finish();
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				});
		// 领料
		btn_get_material = (Button) parentView
				.findViewById(R.id.btn_get_material);
		// After confirmation, this sends status code "4" for the order id cached by the last order
		// response; if none was cached, it uses 1. The progress dialog is dismissed in
		// onResponseSuccess.
		btn_get_material.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonFunction.ShowDefaultDialog(MakeWorkActivity.this, "订单操作","确认领料？", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog = CommonFunction
										.ShowProgressDialog(
												MakeWorkActivity.this,
												getResources()
														.getString(
																R.string.loading));
								dialog.setCancelable(false);
								dialog.show();
								TechnicainDao dao = new TechnicainDao(
										getApplicationContext());
								// The cached order id is used here, not mIntent, so it reflects
								// the last successful order response.
								dao.getWorkStatus(
										new CommonJsonHttpResponseHandler(
												MakeWorkActivity.this), CacheManager
												.getLongValue("order_id", 1),
										"4", Utils.getToken());
							}
						}).show();
			}
		});
		// 开工
		btn_began_work = (Button) parentView.findViewById(R.id.btn_began_work);
		// After confirmation, this sends status code "1" with the cached order id.
		btn_began_work.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonFunction.ShowDefaultDialog(MakeWorkActivity.this, "订单操作","是否开工？", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog = CommonFunction
										.ShowProgressDialog(
												MakeWorkActivity.this,
												getResources()
														.getString(
																R.string.loading));
								dialog.setCancelable(false);
								dialog.show();
								TechnicainDao dao = new TechnicainDao(
										getApplicationContext());
								dao.getWorkStatus(
										new CommonJsonHttpResponseHandler(
												MakeWorkActivity.this), CacheManager
												.getLongValue("order_id", 1),
										"1", Utils.getToken());
							}
						}).show();
			}
		});
		// 完工
		btn_gone = (Button) parentView.findViewById(R.id.btn_gone);
		// The tag decides the path: 1 and 2 show a reminder dialog and send nothing, and 0 asks
		// for confirmation and sends status code "2".
		btn_gone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int tag = (Integer) btn_gone.getTag();// 0:可完工 1:未填写全车检测
														// 2：未上传图片
				if (tag == 1) {
					CommonFunction.ShowNoButtonDialog(MakeWorkActivity.this,"提示", "您还未填写全车检测").show();
				} else if (tag == 2) {
					CommonFunction.ShowNoButtonDialog(MakeWorkActivity.this,"提示", "您还未上传图片").show();
				} else {
					CommonFunction.ShowDefaultDialog(MakeWorkActivity.this, "订单操作","是否完工？", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog = CommonFunction.ShowProgressDialog(
											MakeWorkActivity.this,
											getResources().getString(
													R.string.loading));
									dialog.setCancelable(false);
									dialog.show();
									TechnicainDao dao = new TechnicainDao(
											getApplicationContext());
									dao.getWorkStatus(
											new CommonJsonHttpResponseHandler(
													MakeWorkActivity.this),
											CacheManager.getLongValue(
													"order_id", 1), "2", Utils
													.getToken());
								}
							}).show();
				}
			}
		});
		// 完工待支付
		btn_payment = (Button) parentView
				.findViewById(R.id.btn_payment_gone);
		// After confirmation, this sends status code "3" to mark the payment done.
		btn_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonFunction.ShowDefaultDialog(MakeWorkActivity.this, "订单操作","是否支付完成？", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog = CommonFunction
										.ShowProgressDialog(
												MakeWorkActivity.this,
												getResources()
														.getString(
																R.string.loading));
								dialog.setCancelable(false);
								dialog.show();
								TechnicainDao dao = new TechnicainDao(
										getApplicationContext());
								dao.getWorkStatus(
										new CommonJsonHttpResponseHandler(
												MakeWorkActivity.this), CacheManager
												.getLongValue("order_id", 1),
										"3", Utils.getToken());
							}
						}).show();
			}
		});
	}

	/**
	 * One callback serves every request of this screen, so requestId selects the branch. Any
	 * progress dialog is dismissed first. An unsuccessful result falls to the error view, whatever
	 * the request was.
	 */
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			// Order details. An id above 0 is treated as a real order; otherwise the no-data error
			// view is shown.
			if (requestId == 5) {
				oi = ((OrderItemParser) parser).getOrderInfo();
				if (oi.getId() > 0) {
					// 显示信息
					rl_alldetail.setVisibility(View.VISIBLE);
					ll_erro.setVisibility(View.GONE);
					// The action buttons and the photo upload read this cached id, not the intent
					// extra.
					CacheManager.setLongValue("order_id", oi.getId());
					tv_tell.setText(oi.getOrderMoblie());
					tv_map.setText(oi.getAreaInfo());
					order_id.setText(oi.getOrderNo());
					orderStatusName.setText(oi.getOrderStatusName());
					t_user_name.setText(oi.getUserName());
					book_time.setText(oi.getAppointmentDate() + " "
							+ oi.getServiceTime());
					CacheManager.setStringValue("lat", oi.getLat());
					CacheManager.setStringValue("lon", oi.getLng());
					service_type.setText(oi.getServiceTypeName());
					spare_parts.setText(((OrderItemParser) parser)
							.getfittingname());
					ii = oi.getOrderFileInfoList();
					CacheManager
							.setStringValue("car_name", oi.getCarModelInfoName());
					parts = ((OrderItemParser) parser).getfittingname();
					if (oi.getOrderStatus() != null) {
						// The status text is parsed as an integer. The mapping is: 9 shows
						// material pick-up, 2 shows start work, 3 shows finish work, 4 shows
						// payment, and any other value hides every action button.
						int status = Integer.valueOf(oi.getOrderStatus());
						// 根据订单状态显示对应的操作按钮
						if (status == 9) {// 待领料
							btn_get_material.setVisibility(View.VISIBLE);
							btn_payment.setVisibility(View.GONE);
							btn_began_work.setVisibility(View.GONE);
							btn_gone.setVisibility(View.GONE);
							rl_all_check.setClickable(false);
							btn_up_load.setClickable(false);
						} else if (status == 2) {// 等待上门
							// 订单状态为2显示待服务订单（领料完成）
							btn_get_material.setVisibility(View.GONE);
							btn_payment.setVisibility(View.GONE);
							btn_began_work.setVisibility(View.VISIBLE);
							btn_gone.setVisibility(View.GONE);
							rl_all_check.setClickable(false);
							btn_up_load.setClickable(false);
						} else if (status == 3) {// 正在服务
							btn_get_material.setVisibility(View.GONE);
							btn_payment.setVisibility(View.GONE);
							btn_began_work.setVisibility(View.GONE);
							btn_gone.setVisibility(View.VISIBLE);
							// 判断是否能完工
							// 0:可完工 1:未填写全车检测 2：未上传图片
							if (oi.getDetectionStatus() == 1 && ii.size() > 0) {
								btn_gone.setTag(0);
								rl_all_check.setClickable(true);
								btn_gone.setClickable(true);
								btn_gone.setBackgroundResource(R.drawable.add_new_address_shape);
							} else {
								if (oi.getDetectionStatus() == 0
										|| oi.getDetectionStatus().equals("")) {
									btn_gone.setTag(1);
									rl_all_check.setClickable(true);
								} else {
									btn_gone.setTag(2);
									rl_all_check.setClickable(true);
								}
								btn_gone.setClickable(true);
								btn_gone.setBackgroundResource(R.drawable.order_finish_shape);
							}
							btn_up_load.setClickable(true);
						} else if (status == 4) {// 待支付
							btn_get_material.setVisibility(View.GONE);
							btn_payment.setVisibility(View.VISIBLE);
							btn_began_work.setVisibility(View.GONE);
							btn_gone.setVisibility(View.GONE);
							rl_all_check.setClickable(false);
							btn_up_load.setClickable(false);
						} else {
							btn_get_material.setVisibility(View.GONE);
							btn_payment.setVisibility(View.GONE);
							btn_began_work.setVisibility(View.GONE);
							btn_gone.setVisibility(View.GONE);
							rl_all_check.setClickable(false);
							btn_up_load.setClickable(false);
						}
					}
				} else {
					// 错误界面显示
					iv_erro.setBackgroundResource(R.drawable.t_nulldata);
					tv_erro.setText(R.string.no_data); // 描述
					rl_alldetail.setVisibility(View.GONE);
					ll_erro.setVisibility(View.VISIBLE);
				}
				// 根据订单id获取车牌
				new TechnicainDao(this).findCarno(
						new CommonJsonHttpResponseHandler(this),
						 CacheManager.getLongValue("order_id", 1),Utils.getToken());
			}
			
			if (requestId == 15) {
				// A new list is made before parsing. A JSONException stops the loop and keeps the
				// names read so far.
				carno = new ArrayList<String>();
			try {
				JSONArray data = parser.getResultobjData()
						.getJSONArray("carNos");
				for (int i = 0; i < data.length(); i++) {

					String name = data.getString(i);
					carno.add(name);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
				}
				
			// Mirrors the status-3 branch, but it judges completion from oi and ii as they were at
			// the last order fetch.
			if (requestId == 71) {// 正在服务
				btn_get_material.setVisibility(View.GONE);
				btn_payment.setVisibility(View.GONE);
				btn_began_work.setVisibility(View.GONE);
				btn_gone.setVisibility(View.VISIBLE);
				// 判断是否能完工
				// 0:可完工 1:未填写全车检测 2：未上传图片
				if (oi.getDetectionStatus() == 1 && ii.size() > 0) {
					btn_gone.setTag(0);
					rl_all_check.setClickable(true);
					btn_gone.setClickable(true);
					btn_gone.setBackgroundResource(R.drawable.add_new_address_shape);
				} else {
					if (oi.getDetectionStatus() == 0
							|| oi.getDetectionStatus().equals("")) {
						btn_gone.setTag(1);
						rl_all_check.setClickable(true);
					} else {
						btn_gone.setTag(2);
						rl_all_check.setClickable(true);
					}
					btn_gone.setClickable(true);
					btn_gone.setBackgroundResource(R.drawable.order_finish_shape);
				}
				btn_up_load.setClickable(true);
				orderStatusName.setText("正在服务");
			}
			if (requestId == 72) {// 完工

				// A pay way of "3" moves the order to awaiting payment. Any other value goes
				// straight to awaiting evaluation.
				if(oi.getPayWay().equals("3")){//待支付
					// 完成跳到待支付
					btn_get_material.setVisibility(View.GONE);
					btn_payment.setVisibility(View.VISIBLE);
					btn_began_work.setVisibility(View.GONE);
					btn_gone.setVisibility(View.GONE);
					rl_all_check.setClickable(false);
					btn_up_load.setClickable(false);
					orderStatusName.setText("待支付");
				}else{
				// 完成跳到代评价
				btn_get_material.setVisibility(View.GONE);
				btn_payment.setVisibility(View.GONE);
				btn_began_work.setVisibility(View.GONE);
				btn_gone.setVisibility(View.GONE);
				rl_all_check.setClickable(false);
				btn_up_load.setClickable(false);
				orderStatusName.setText("待评价");
				}
			}
			if (requestId == 73) {// 支付
				// 支付完成跳到代评价
				btn_get_material.setVisibility(View.GONE);
				btn_payment.setVisibility(View.GONE);
				btn_began_work.setVisibility(View.GONE);
				btn_gone.setVisibility(View.GONE);
				rl_all_check.setClickable(false);
				btn_up_load.setClickable(false);
				orderStatusName.setText("待评价");
			}
			if (requestId == 70) {// 等待上门
				// 显示开工按钮
				btn_payment.setVisibility(View.GONE);
				btn_began_work.setVisibility(View.VISIBLE);
				btn_gone.setVisibility(View.GONE);
				btn_get_material.setVisibility(View.GONE);
				rl_all_check.setClickable(false);
				btn_up_load.setClickable(false);
				orderStatusName.setText("等待上门");
			}
			// 预览图片
			if (ii != null) {
				// Images are decoded near 100 by 100 in RGB_565, with memory and disk caching.
				ImageSize mImageSize = new ImageSize(100, 100);
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true)
						.resetViewBeforeLoading(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				bt = new ArrayList<Bitmap>();
				for (int i = 0; i < ii.size(); i++) {
					Log.i("URL", ii.get(i).getFileUrl());
					ImageLoader.getInstance().loadImage(ii.get(i).getFileUrl(),
							mImageSize, options, new SimpleImageLoadingListener() {

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {

									Log.i("URLDDD", imageUri);
									bt.add(loadedImage);
								}
							});
				}
				// For example, three records give a label counting 3 images and make it clickable;
				// an empty list gives the no-images text and disables the click.
				if (ii.size() > 0) {
					tv_pices.setText("查看已上传的" + ii.size() + "张图片");
					tv_pices.setClickable(true);
				} else {
					tv_pices.setText("您还没有上传图片");
					tv_pices.setClickable(false);
				}

				Log.i("URL:++", "d" + Bimp.net.size());
			}
		} else {

			// 错误界面显示
			iv_erro.setBackgroundResource(R.drawable.t_nullwifi);
			tv_erro.setText(R.string.no_wifi); // 描述
			// For a reply the server marks as failed, the details are hidden and the no-network
			// view is shown with the server's message as a toast. The reload button then calls
			// refresh.
			rl_alldetail.setVisibility(View.GONE);
			ll_erro.setVisibility(View.VISIBLE);
			CommonFunction.ShowToast(this, parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	public boolean onResponseError(Throwable e, String errorResponse,
			int requestId) {
		// Any transport error gets the same error view, whichever request failed, including plate
		// lookups and status changes.
		iv_erro.setBackgroundResource(R.drawable.t_nullwifi);
		tv_erro.setText(R.string.no_wifi); // 描述
		// 错误界面显示
		rl_alldetail.setVisibility(View.GONE);
		ll_erro.setVisibility(View.VISIBLE);
		return super.onResponseError(e, errorResponse, requestId);
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The cast needs ii's runtime list type to be Serializable; an ArrayList is.
		outState.putSerializable("Item_info", (Serializable) ii);
		super.onSaveInstanceState(outState);
	}
	
	// 上传文件处理
	@Override
	public void onUploadDone(int responseCode, String message) {
		// Maps the upload result onto handler cases 2 and 3. Posting through handler moves the UI
		// work to the main thread, whichever thread calls this.
		Message msg = Message.obtain();
		msg.what = responseCode == UploadUtil.UPLOAD_SUCCESS_CODE ? 2 : 3;
		msg.arg1 = responseCode;
		msg.obj = message;
		// 上传成功的消息延后处理，不让主线程等待
		handler.sendMessageDelayed(msg, msg.what == 2 ? UploadUtil.getRequestTime() : 0);
	}

	@Override
	public void onUploadProcess(int uploadSize) {
		Message msg = Message.obtain();
		// What 5 has no case in handler, so progress updates are dropped.
		msg.what = 5;
		msg.arg1 =uploadSize;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key clears CacheManager's checked values. The
		// default handling then closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CacheManager.ClearCheckedValue();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initUpload(int fileSize) {
		Message msg = Message.obtain();
		// What 4 has no case in handler either, so the file size is not shown.
		msg.what = 4;
		msg.arg1 = fileSize;
		handler.sendMessage(msg);
	}
	
	/**
	 * 底部显示popupwindow
	 */
	public void ShowPickDialog() {
		// 底部弹出
		selectPopupWindow = new SelectPopupWindow(this);
		// Item index 0 is the album and 1 is the camera, matching the switch below.
		selectPopupWindow.setupItems("相册","拍照");
		selectPopupWindow.setOnDialogListItemClickListener(new SelectPopupWindow.OnDialogListItemClickListener(){
			@Override
			public void onItemClick(int id) {
				// Up to six existing images allow another upload; seven or more show the limit
				// toast and open nothing.
				if (ii.size()>6) {
					Toast.makeText(MakeWorkActivity.this, "上传图片不能超过7张",Toast.LENGTH_SHORT).show();
				}else{
					switch (id) {
					case 0:
						Intent intent = new Intent(MakeWorkActivity.this,
								PictureSelectActivity.class);
						startActivity(intent);
						break;
					case 1:
						photo();
						break;
					}
				}
			}
		});
		selectPopupWindow.show();
	}

	private String path = "";

	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The file is named by the current time in milliseconds in the external storage root. The
		// camera app writes to it, and path keeps it for onActivityResult.
		File file = new File(Environment.getExternalStorageDirectory() + "/",
				String.valueOf(System.currentTimeMillis()) + ".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	/**
	 * 拍照后上传文件
	 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch (requestCode) {
			case TAKE_PICTURE:
				// This limit counts Bimp.net, not ii. If it holds fewer than seven entries and the
				// camera returned OK, the photo is recorded in Bimp.drr and uploaded under field
				// "files" along with the order id, technician id and token. A cancelled capture
				// does nothing.
				if (Bimp.net.size() < 7 && resultCode == RESULT_OK) {
					Bimp.drr.add(path);
					progressDialog.setMessage("正在上传文件...");
					progressDialog.show();
					String fileKey = "files";
					Map<String, String> param = new HashMap<String, String>();
					param.put("orderId", String.valueOf(CacheManager.getLongValue(
							"order_id", 1)));
					param.put("technicianId",
							String.valueOf(MainActivity.instance.getId()));
					param.put("token", Utils.getToken());
					uploadUtil.uploadFile(path, fileKey, PictureSelectActivity.actionUrl, param);
				}else if (resultCode == RESULT_OK) {
					Toast.makeText(this, "上传照片不能超过7张", Toast.LENGTH_SHORT).show();
				}

				break;
			}
		}
	
	/**
	 * Deletes recursively. Children are always deleted with true, and a directory is removed only
	 * once it is empty. The top path is kept when deleteThisPath is false. Any exception,
	 * including a null listing, is printed and swallowed, which ends the walk early.
	 */
	public void deleteFolderFile(String filePath, boolean deleteThisPath) {
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				if (file.isDirectory()) {// 处理目录
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFolderFile(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {// 如果是文件，删除
						file.delete();
					} else {// 目录
						if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 转换文件大小
	 * 
	 * @param size 字节数
	 * @return 带单位的大小
	 */
	public static String getFormatSize(double size) {
		// Divides by 1024 until the value drops below 1, then rounds half-up to two places. For
		// example, 1536 gives 1.5, so the result is "1.50KB", and 1048576 gives "1.00MB". Below
		// 1024 the raw double is printed, so 500 gives "500.0Byte(s)".
		double kiloByte = size / 1024;
		String fileSizeString = " ";
		if (kiloByte < 1) {
			fileSizeString = size + "Byte(s)";
		} else {
			double megaByte = kiloByte / 1024;
			if (megaByte < 1) {
				BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
				fileSizeString = result1.setScale(2,
						BigDecimal.ROUND_HALF_UP).toPlainString()
						+ "KB";
			} else {
				double gigaByte = megaByte / 1024;
				if (gigaByte < 1) {
					BigDecimal result2 = new BigDecimal(Double
							.toString(megaByte));
					fileSizeString = result2.setScale(2,
							BigDecimal.ROUND_HALF_UP).toPlainString()
							+ "MB";
				} else {
					double teraBytes = gigaByte / 1024;
					if (teraBytes < 1) {
						BigDecimal result3 = new BigDecimal(Double
								.toString(gigaByte));
						fileSizeString = result3.setScale(2,
								BigDecimal.ROUND_HALF_UP).toPlainString()
								+ "GB";
					} else {
						// This last branch builds the BigDecimal from the double itself, not from
						// its Double.toString text as the other branches do, before rounding to
						// two places.
						BigDecimal result4 = new BigDecimal(teraBytes);
						fileSizeString = result4.setScale(2,
								BigDecimal.ROUND_HALF_UP).toPlainString()
								+ "TB";
					}
				}
			}
		}
		return fileSizeString;
	}
}
