/*
 * Shows a car's previous and current detection results side by side and lets the technician choose
 * one advice per item, then submits the choices. onCreate asks TechnicainDao for the comparison
 * data, using the order id and car number held in CacheManager. onResponseSuccess stores the
 * parsed rows in the static list cal, attaches the adapter and gives each row without advice the
 * pair "67"/"正常". Each rendered row opens a choice dialog, and the chosen label and id are written
 * back into cal. The confirm button checks that every row has an advice, then posts JSON built
 * from cal to /saveDetectionAdvice and opens MakeWorkActivity when the reply's type is 1.
 */
package com.telletec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.ComparisonAdviceList;
import com.telletec.comment.entity.LitepalDate;
import com.telletec.comment.http.AsyncHttpClient;
import com.telletec.comment.http.AsyncHttpResponseHandler;
import com.telletec.comment.http.RequestParams;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.SelecteDetectionParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.HttpUtils;
import com.telletec.comment.util.Utils;
import com.telletec.comment.view.BorderTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.DataSupport;

public class ComparisonAdviceActivity extends BaseActivity{
	private ImageView iv_back;
	private ImageView iv_other;
	private Button btn_makesure;
	private Button btn_revise;
	private ListView lv_comparison_advice;
	/**
	 * Static, so the adapter, the submit handler and the response callback all share the same
	 * rows; it stays null until the comparison response is parsed.
	 */
	public static List<ComparisonAdviceList> cal;
	private ComparisonAdviceAdapter caa;
	private BorderTextView tv_lastDate;
	private TextView tv_nowDate;
	private TextView tv_car_name;
	/**
	 * Holds the last submission JSON built by getAdvicejson, which returns this field rather than
	 * a local value.
	 */
	public static String jsonresult="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comparison_advice);
		iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ComparisonAdviceActivity.this.finish();
            }     
            });    
		iv_other = (ImageView) findViewById(R.id.iv_other);
        iv_other.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call straight away to the service number that
                // MainActivity.instance supplies, with no dialer step in between.
                Intent myIntentDial = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + MainActivity.instance.getServicePhone()));
                startActivity(myIntentDial);
            }     
            });    
		iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ComparisonAdviceActivity.this.finish();
            }     
            });    		
		tv_nowDate = (TextView) findViewById(R.id.tv_nowDate);
		tv_lastDate = (BorderTextView) findViewById(R.id.tv_lastDate);
		tv_car_name=(TextView) findViewById(R.id.tv_car_name);
		tv_car_name.setText(CacheManager.getStringValue("car_name", ""));
		// Fetches the comparison data asynchronously with the order id (1 when none is cached) and
		// the checked car number; the list gets its adapter only when the parsed rows arrive in
		// onResponseSuccess.
		new TechnicainDao(this).getDetectionContrast(new CommonJsonHttpResponseHandler(this), String.valueOf(CacheManager.getLongValue("order_id", 1)),CacheManager.getCheckedValue("carNo", ""), Utils.getToken());
		lv_comparison_advice = (ListView) findViewById(R.id.lv_comparison_advice);
		btn_makesure = (Button) findViewById(R.id.btn_makesure);
		btn_makesure.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	// 对比数据未返回或请求失败时，列表为空
            	Boolean isnull=cal==null;
            	// Iterating a fresh empty list when cal is null keeps the loop from touching a
            	// null reference.
            	for(ComparisonAdviceList advise_cal:isnull?new ArrayList<ComparisonAdviceList>():cal){
            		if(advise_cal.getAdviceName().equals("")){
            			isnull=true;
            		}
            	}
            	if (!isnull) {
            		// The listener passed here runs only if the user confirms the dialog; until
            		// then nothing is sent.
            		CommonFunction.ShowDefaultDialog(
							ComparisonAdviceActivity.this,
							"提交建议操作",
							"是否提交建议？",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
            	// Made non-cancelable so the user can't act while the post is running; both
            	// onSuccess and onFailure dismiss it.
            	dialog = CommonFunction.ShowProgressDialog(ComparisonAdviceActivity.this,getResources().getString(R.string.working));
    			dialog.setCancelable(false);
    			dialog.show();
    			RequestParams params = new RequestParams();
    			// adviceInfo carries the whole advice set as one JSON string, built from the
    			// current contents of cal at the moment the user confirms.
    			params.put("adviceInfo", getAdvicejson());
				params.put("token", Utils.getToken());
				AsyncHttpClient client = new AsyncHttpClient();
				String url = HttpUtils.getServer();
				client.post(url + "/saveDetectionAdvice", params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String response) {
								if (dialog != null) dialog.dismiss();
								JSONObject ob = JSONObject
										.parseObject(response);
								// A type of 1 counts as success; any other value shows the
								// server's msg text instead.
								int resultCode = ob.getIntValue("type");
								String msg = ob.getString("msg");
								boolean resultSuccess = true ;
								if (resultCode != 1)
									resultSuccess = false;
								if (resultSuccess) {
									// On success the order id (defaulting to 1) is handed to
									// MakeWorkActivity; this activity is not finished, so back
									// returns here.
									Intent i = new Intent(ComparisonAdviceActivity.this,MakeWorkActivity.class);
									Bundle b = new Bundle();
									b.putLong("order_id", CacheManager.getLongValue("order_id", 1));
									i.putExtras(b);
									startActivity(i);
									Toast.makeText(ComparisonAdviceActivity.this, "提交建议成功", Toast.LENGTH_SHORT).show();
								} else
									Toast.makeText(ComparisonAdviceActivity.this, msg, Toast.LENGTH_SHORT).show();

							}

							@Override
							public void onFailure(int statusCode,
									Throwable error, String content) {
								if (dialog != null) dialog.dismiss();
								// On a transport failure the raw response content is shown as the
								// toast text.
								Toast.makeText(ComparisonAdviceActivity.this, content, Toast.LENGTH_SHORT).show();
							}
						}, "");
								}
							}).show();
			    		}else{
			    			// Shown when the list is missing or some row has an empty advice name,
			    			// so nothing is posted.
			    			CommonFunction.ShowNoButtonDialog(ComparisonAdviceActivity.this, "提示","请填写完整技师意见").show();;
			    	}
            	}
				// Builds one JSON object: a detection array with itemCode, itemOpts and itemResult
				// for each row, empty date and mileage fields, and the cached orderId and carNo.
				// Example: a row with code "oilPos", option id "0" and option name "3.5" gives
				// itemOpts "3.5"; with option id "12" it gives "12".
				private String getAdvicejson() { 
					org.json.JSONObject object = new org.json.JSONObject();
				try {
					JSONArray jsonarray= new JSONArray();
					for (ComparisonAdviceList select_cal:cal) {
						org.json.JSONObject jsonObj = new org.json.JSONObject();     
						jsonObj.put("itemCode", select_cal.getDetectionCode());
						// An option id of "0" means the value was entered as free text
						jsonObj.put("itemOpts", select_cal.getNowOptsId().equals("0")?select_cal.getNowOptsName():select_cal.getNowOptsId());
						// itemResult is the advice id chosen in the row dialog or set as the
						// default in onResponseSuccess.
						jsonObj.put("itemResult", select_cal.getAdviceId());
						jsonarray.put(jsonObj);
					}
					object.put("detection", jsonarray);
					object.put("detection_overdue","");
					object.put("insurance_overdue","");
					object.put("next_maintian_date","");
					object.put("next_maintian_mileage","");
					// The order id is sent as a string, and the same default of 1 is used as in
					// the fetch.
					object.put("orderId",String.valueOf(CacheManager.getLongValue("order_id", 1)));
					object.put("carNo",CacheManager.getCheckedValue("carNo", ""));
					// If any put throws, the exception is only printed and the earlier value of
					// jsonresult is returned unchanged.
					jsonresult=object.toString();	        
			    } catch (JSONException e) {
					e.printStackTrace();
				}
				return jsonresult;
			}
            });
	}
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Both the success and the failure branch close the progress dialog before doing anything
		// else.
		if (parser.getResultSuccess()) {
			if (dialog != null){
				dialog.dismiss();
			}
			// This branch handles the comparison data: it stores the parsed rows, binds the
			// adapter and fills the date headers from the parsed info.
			if (requestId == 13) {
				caa=new ComparisonAdviceAdapter();
				cal=((SelecteDetectionParser)parser).getdetection();
				lv_comparison_advice.setAdapter(caa);
				tv_lastDate.setText(((SelecteDetectionParser)parser).getsdlinfo().getLastDate());
				tv_nowDate.setText(((SelecteDetectionParser)parser).getsdlinfo().getNowDate());
				// Every empty advice gets id "67" with label "正常". That pair is also the first
				// choice in every list the row dialog offers, so the defaults match a selectable
				// option.
				for (ComparisonAdviceList select_cal:cal) {
					if(select_cal.getAdviceName().equals("")){
						select_cal.setAdviceId("67");
						select_cal.setAdviceName("正常");
					}
				}
	    	}
			// After the submit is confirmed here, this branch opens MakeWorkActivity, clears the
			// checked cache values and deletes the first LitePal record whose ordr_id equals the
			// cached order id.
			if (requestId == 12) {
				Intent i = new Intent(ComparisonAdviceActivity.this,MakeWorkActivity.class);
				Bundle b = new Bundle();
				b.putLong("order_id", CacheManager.getLongValue("order_id", 1));
				i.putExtras(b);
				startActivity(i);
				CacheManager.ClearCheckedValue();
				DataSupport.delete(LitepalDate.class,DataSupport.select( "id")
						.where("ordr_id =" +String.valueOf(CacheManager.getLongValue("order_id", 1)))
						.find(LitepalDate.class).get(0).getId());
				Toast.makeText(ComparisonAdviceActivity.this, "提交建议成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (dialog != null){
				dialog.dismiss();
			}
			// A parser that reports failure shows its own message, whichever request it belongs
			// to.
			Toast.makeText(ComparisonAdviceActivity.this, parser.getMsg(), Toast.LENGTH_SHORT).show();
		}
		// The base class still gets the response after the local handling, and its result is
		// returned.
		return super.onResponseSuccess(parser, requestId);
	}
	@Override
	public boolean onResponseError(Throwable e, String errorResponse,
			int requestId) {
		// A request error shows the error response text, then defers to the base class.
		Toast.makeText(ComparisonAdviceActivity.this, errorResponse, Toast.LENGTH_SHORT).show();
		return super.onResponseError(e, errorResponse, requestId);
	}
	/**
	 * Left empty because all view setup is done in onCreate.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initData() {
		
	}
	/**
	 * Reads the static cal directly instead of keeping its own copy, so edits from the dialogs and
	 * the defaults loop show up in it. It is attached only after cal is set.
	 */
	public class ComparisonAdviceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return cal.size();
		}

		@Override
		public Object getItem(int position) {
			return cal.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id, as rows carry no separate key here.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so each render sets
			// up fresh views and a fresh click listener.
			View view = LayoutInflater.from(ComparisonAdviceActivity.this).inflate(
					R.layout.comparison_advice_item, null);

			final TextView btv_advice = (TextView) view
					.findViewById(R.id.btv_advice);
			BorderTextView tv_advice_name = (BorderTextView) view
					.findViewById(R.id.tv_advice_name);
			BorderTextView tv_last_advice_name = (BorderTextView) view
					.findViewById(R.id.tv_last_advice_name);
			BorderTextView tv_now_advice_name = (BorderTextView) view
					.findViewById(R.id.tv_now_advice_name);
			btv_advice
		    .setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both arrays stay null when the detection code matches none of the branches
					// below, and they are passed on to ShowDialogtag as they are.
					String[] advice = null;
					String[] advice_id = null;
					String detectionCode=cal.get(position).getDetectionCode();
					// Pick the advice choices and their ids for this detection item
					if (detectionCode.equals("lampFar")||detectionCode.equals("lampNear")||detectionCode.equals("lampTurn")||detectionCode.equals("lampBrake")||detectionCode.equals("lampFog")||detectionCode.equals("lampSmall")||detectionCode.equals("lampBack")) {
						// In every branch the two arrays match by index: label i is shown and id i
						// is stored, and index 0 is always "正常" with "67".
						advice = new String[] { "正常","进店检测" };
						advice_id = new String[] { "67","68" };
					}else if (detectionCode.equals("frontWiper")||detectionCode.equals("rearWiper")) {
						advice = new String[] { "正常","雨季更换、失效无法再用"};
						advice_id = new String[] { "67","69"};
					}else if (detectionCode.equals("oilPos")) {
						advice = new String[] { "正常", "异常需进店检测、轻微烧机油"};
						advice_id = new String[] { "67", "71"};
					}else if (detectionCode.equals("oilOld")) {
						advice = new String[] { "正常", "性能衰退注意更换" };
						advice_id = new String[] { "67", "73"};
					}else if (detectionCode.equals("filterAir")||detectionCode.equals("filterAirConditioner")||detectionCode.equals("antifreezePoint")||detectionCode.equals("antifreezeClarity")) {
						advice = new String[] { "正常", "效果下降注意更换"};
						advice_id = new String[] { "67", "74" };
					}else if (detectionCode.equals("antifreezePos")) {
						advice = new String[] { "正常", "异常需进店检测、正常消耗定期检测"};
						advice_id = new String[] { "67","72" };
					}else if (detectionCode.equals("brakeFluidWater")) {
						advice = new String[] { "正常", "危险不可使用、注意定期检测"};
						advice_id = new String[] { "67","76" };
					}else if (detectionCode.equals("brakeFluidClarity")||detectionCode.equals("turnOilPoint")) {
						advice = new String[] { "正常", "注意定期检测" };
						advice_id = new String[] { "67", "70" };
					}else if (detectionCode.equals("brakeFluidPos")||detectionCode.equals("turnOilPos")) {
						advice = new String[] {"正常", "异常需进店检测"};
						advice_id = new String[] {"67", "77" };
					}else if (detectionCode.equals("glassCleaner")) {
						advice = new String[] { "正常", "不足需补充"};
						advice_id = new String[] { "67", "78" };
					}else if (detectionCode.equals("batteryShape")||detectionCode.equals("batteryPilehead")) {
						advice = new String[] { "正常", "破损、注意清洗" };
						advice_id = new String[] { "67", "79" };
					}else if (detectionCode.equals("batteryDegree")) {
						advice = new String[] { "正常", "不足需充电、良好"};
						advice_id = new String[] { "67", "80" };
					}else if (detectionCode.equals("batteryHealthy")||detectionCode.equals("batteryIndicator")||detectionCode.equals("carLine")) {
						advice = new String[] { "正常", "注意使用、建议更换"};
						advice_id = new String[] { "67", "81" };
					}else if (detectionCode.equals("pressureFrontLeft")||detectionCode.equals("pressureFrontRight")||detectionCode.equals("pressureRearLeft")||detectionCode.equals("pressureRearRight")) {
						advice = new String[] { "正常", "漏气需检修"};
						advice_id = new String[] { "67", "82"};
					}else if (detectionCode.equals("depthFrontLeft")||detectionCode.equals("depthFrontRight")||detectionCode.equals("depthRearLeft")||detectionCode.equals("depthRearRight")||detectionCode.equals("brakeFrontLeft")||detectionCode.equals("brakeRearLeft")||detectionCode.equals("wheelAging")||detectionCode.equals("wheelSide")||detectionCode.equals("brakeFrontRight")||detectionCode.equals("brakeRearRight")||detectionCode.equals("wheelFace")||detectionCode.equals("brakeDisc")) {
						advice = new String[] { "正常", "注意使用、危险"};
						advice_id = new String[] { "67", "83"};
					}else if (detectionCode.equals("wheelFrontLeftDate")||detectionCode.equals("wheelFrontRightDate")||detectionCode.equals("wheelRearLeftDate")||detectionCode.equals("wheelRearRightDate")) {
						advice = new String[] { "正常", "到期、严重过期建议更换"};
						advice_id = new String[] { "67", "84"};
					}else if (detectionCode.equals("wheelSpare")) {
						advice = new String[] { "正常", "没有备胎、异常需检测"};
						advice_id = new String[] { "67", "85"};
					}else if (detectionCode.equals("wheelSpareAirConditioner")) {
						// This code reuses the same pair as the tyre-pressure items, id "82".
						advice = new String[] { "正常", "漏气需检修"};
						advice_id = new String[] { "67", "82"};
					}else if (detectionCode.equals("fireExtinguisher")||detectionCode.equals("warningSigns")) {
						advice = new String[] { "正常", "建议储备"};
						advice_id = new String[] { "67", "86"};
					}
					CommonFunction.ShowDialogtag(ComparisonAdviceActivity.this, "技师建议",
						advice, advice_id,new CommonFunction.DialogTagItemClickListener() {
							
							@Override
							public void confirm(String result,
									String result_id) {
								// Writes the chosen label and id back into the shared row, so a
								// later submit reads them. notifyDataSetChanged then redraws the
								// list.
								btv_advice.setText(result);
								cal.get(position).setAdviceId(result_id);
								cal.get(position).setAdviceName(result);
								caa.notifyDataSetChanged();
							}
						});
				}
			});
			// Shows the row's current advice, which is either the onResponseSuccess default or the
			// last dialog choice.
			btv_advice.setText(cal.get(position).getAdviceName());
			tv_advice_name.setText(cal.get(position).getDetectionName());
			// The previous value shows its option name and falls back to the option id when that
			// name is null.
			if ((cal.get(position).getLastOptsName())==null) {
				tv_last_advice_name.setText(cal.get(position).getLastOptsId());
			}else{
				tv_last_advice_name.setText(cal.get(position).getLastOptsName());
			}
			// The current value uses the same fallback from a null option name to the option id.
			if ((cal.get(position).getNowOptsName())==null) {
				tv_now_advice_name.setText(cal.get(position).getNowOptsId());
			}else{
				tv_now_advice_name.setText(cal.get(position).getNowOptsName());
			}
			return view;
		}
	}
}
