/*
 * Lists the technician's notices and deletes them, either one by long press or all at once. Each
 * load and each delete posts a request for the technician in MainActivity.instance, so a login
 * must have happened first. Each one also shows the shared blocking progress dialog.
 * onResponseSuccess treats request 3 as the list and shows either the notices or an empty-state
 * panel; it answers any other successful request by loading the list again.
 */
package com.telletec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telletec.comment.adapter.ReadNoticeAdapter;
import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.NoticeInfo;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.NoticeParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知：查看、删除
 */
public class ReadNoticeActivity extends BaseActivity {
	private ListView lv_notice;
	/**
	 * Replaced by each loaded list. Long-press deletion looks up positions in it, so it must stay
	 * the same list the adapter shows.
	 */
	public List<NoticeInfo> info = new ArrayList<NoticeInfo>();
	// 错误界面显示
	private LinearLayout ll_erro;
	private ImageView iv_erro;
	private TextView tv_erro;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_notification);
		lv_notice = (ListView) findViewById(R.id.lv_notice);
		ll_erro = (LinearLayout) findViewById(R.id.ll_erro);
		iv_erro = (ImageView) findViewById(R.id.iv_erro);
		tv_erro = (TextView) findViewById(R.id.tv_erro);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// 全部删除
		findViewById(R.id.btn_delete_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonFunction.ShowDefaultDialog(ReadNoticeActivity.this, "删除通知", "是否删除全部通知？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoading();
						new TechnicainDao(ReadNoticeActivity.this).DeleteAllNotice(new CommonJsonHttpResponseHandler(ReadNoticeActivity.this),
								MainActivity.instance.getId(), Utils.getToken());
					}
				}).show();
			}
		});
		// 长按删除一条
		lv_notice.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				CommonFunction.ShowDefaultDialog(ReadNoticeActivity.this, "删除通知", "是否删除该通知？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoading();
						// The notice id comes from the row's position in info, and the technician
						// id is sent with it.
						new TechnicainDao(ReadNoticeActivity.this).DeleteNotice(new CommonJsonHttpResponseHandler(ReadNoticeActivity.this),
								info.get(position).getId(), MainActivity.instance.getId(), Utils.getToken());
					}
				}).show();
				// Returning true consumes the long press, so it is not also handled as a click.
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		refresh();
	}

	/**
	 * Replaces the dialog field each time; onResponseSuccess dismisses the latest one.
	 */
	private void showLoading() {
		dialog = CommonFunction.ShowProgressDialog(this, getResources().getString(R.string.loading));
		dialog.setCancelable(false);
		dialog.show();
	}

	private void refresh() {
		showLoading();
		new TechnicainDao(this).getNotice(new CommonJsonHttpResponseHandler(this), MainActivity.instance.getId(),
				Utils.getToken());
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			if (requestId == 3) {
				// HttpUtils.parseData reads request 3 with a NoticeParser as an array answer, so
				// this cast holds.
				info = ((NoticeParser) parser).getNotice();
				if (info.size() > 0) {
					lv_notice.setAdapter(new ReadNoticeAdapter(this, info));
					lv_notice.setVisibility(View.VISIBLE);
					ll_erro.setVisibility(View.GONE);
				} else {
					// An empty list is replaced by the no-data panel rather than shown as an empty
					// ListView.
					iv_erro.setBackgroundResource(R.drawable.t_nulldata);
					tv_erro.setText(R.string.no_data);
					lv_notice.setVisibility(View.GONE);
					ll_erro.setVisibility(View.VISIBLE);
				}
			} else {// 删除后重新加载
				refresh();
			}
		} else {
			// Failures only show a toast; the current list stays as it was.
			CommonFunction.ShowToast(this, parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}
}
