/*
 * Lists the logged-in technician's service statistics. Each onCreateView, and each tap on the
 * reload button, calls refresh, which shows a blocking dialog and requests the data. The reply
 * then shows either the list or an error panel. The panel uses an empty-data image for an empty
 * result, and a no-network image for a failed or errored request.
 */
package com.telletec.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telletec.activity.MainActivity;
import com.telletec.activity.R;
import com.telletec.comment.adapter.ServiceStatisticsAdapter;
import com.telletec.comment.base.BaseFragment;
import com.telletec.comment.entity.ServiceStatisticsInfo;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.DataServiceParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务统计
 */
public class ServiceStatisticsFragment extends BaseFragment {
	private ListView lv;
	/**
	 * Replaced by the parsed list on each successful reply.
	 */
	public List<ServiceStatisticsInfo> info = new ArrayList<ServiceStatisticsInfo>();
	private LinearLayout ll_erro;
	private ImageView iv_erro;
	private TextView tv_erro;
	private Button btn_reload;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.data_statistics, container, false);
		lv = (ListView) v.findViewById(R.id.lv_statistics);
		ll_erro = (LinearLayout) v.findViewById(R.id.ll_erro);
		iv_erro = (ImageView) v.findViewById(R.id.iv_erro);
		tv_erro = (TextView) v.findViewById(R.id.tv_erro);
		btn_reload = (Button) v.findViewById(R.id.btn_reload);
		btn_reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		// Data is requested every time the view is created, not only once per fragment.
		refresh();
		return v;
	}

	private void refresh() {
		// The dialog goes into BaseFragment's shared field, so both the success and the error path
		// can dismiss it.
		dialog = CommonFunction.ShowProgressDialog(getActivity(),
				getResources().getString(R.string.loading));
		dialog.setCancelable(false);
		dialog.show();
		// Uses the id from MainActivity.instance, so the main screen must already hold the
		// logged-in technician.
		new TechnicainDao(getActivity()).getDataService(new CommonJsonHttpResponseHandler(this),
				MainActivity.instance.getId(), Utils.getToken());
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			info = ((DataServiceParser) parser).getDataService();
			// An empty result shows the no-data panel in place of the list.
			if (info.size() > 0) {
				lv.setAdapter(new ServiceStatisticsAdapter(getActivity(), info));
				lv.setVisibility(View.VISIBLE);
				ll_erro.setVisibility(View.GONE);
			} else {
				iv_erro.setBackgroundResource(R.drawable.t_nulldata);
				tv_erro.setText(R.string.no_data);
				lv.setVisibility(View.GONE);
				ll_erro.setVisibility(View.VISIBLE);
			}
		} else {
			// A reply the server marks as failed shows the same no-network panel as a transport
			// error, plus the server's message as a toast.
			iv_erro.setBackgroundResource(R.drawable.t_nullwifi);
			tv_erro.setText(R.string.no_wifi);
			lv.setVisibility(View.GONE);
			ll_erro.setVisibility(View.VISIBLE);
			CommonFunction.ShowToast(getActivity(), parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	public boolean onResponseError(Throwable e, String errorResponse,
			int requestId) {
		iv_erro.setBackgroundResource(R.drawable.t_nullwifi);
		tv_erro.setText(R.string.no_wifi);
		lv.setVisibility(View.GONE);
		ll_erro.setVisibility(View.VISIBLE);
		// The super call dismisses the loading dialog.
		return super.onResponseError(e, errorResponse, requestId);
	}
}
