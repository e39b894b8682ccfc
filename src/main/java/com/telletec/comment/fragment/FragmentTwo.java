/*
 * Backs the tab that OrderStatusFragment labels "明日订单" (tomorrow's orders). It fetches orders with
 * TechnicainDao.getOrderList, passing the status argument "2", the id from MainActivity.instance
 * and the token from Utils. refresh() runs on view creation and from the reload button and shows a
 * progress dialog, while onResume repeats the fetch silently. Both paths return through
 * CommonJsonHttpResponseHandler to onResponseSuccess or onResponseError, which show the list or an
 * error panel. Tapping an order opens MakeWorkActivity with its id.
 */
package com.telletec.comment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telletec.activity.MainActivity;
import com.telletec.activity.MakeWorkActivity;
import com.telletec.activity.R;
import com.telletec.comment.adapter.OrderStatusAdapter;
import com.telletec.comment.base.BaseFragment;
import com.telletec.comment.entity.OrderStatusList;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.OrderListParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentTwo extends BaseFragment {
    private ListView lv;
    /**
     * The list from the most recent successful reply. It is swapped, not cleared, on each reply,
     * and the row listener reads it when tapped, so positions match the adapter built from it.
     */
    public List<OrderStatusList> info = new ArrayList<OrderStatusList>();
    private OrderStatusAdapter osa;
    private LinearLayout ll_erro;
    private ImageView iv_erro;
    private TextView tv_erro;
    private Button btn_reload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //定义fragment显示的页面
        View v = inflater.inflate(R.layout.order_status_list, container, false);
        lv = (ListView) v.findViewById(R.id.t_order_status);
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
        // The initial load happens here. It must follow the view lookups, because the callbacks
        // update lv, ll_erro, iv_erro and tv_erro.
        refresh();
        return v;
    }

    /**
     * Opens a non-cancelable progress dialog in the field inherited from BaseFragment, so
     * onResponseSuccess can dismiss it, then issues the request.
     */
    private void refresh() {
        dialog = CommonFunction.ShowProgressDialog(getActivity(), getResources().getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        new TechnicainDao(getActivity()).getOrderList(new CommonJsonHttpResponseHandler(this), MainActivity.instance.getId(), "2",Utils.getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Umeng analytics page "FragmentTwo", which onPause ends under the same name.
        MobclickAgent.onPageStart("FragmentTwo");
        // Requests the list again on each resume, with no progress dialog shown. The reply uses
        // the same callbacks, and their dialog dismiss is null-checked.
        new TechnicainDao(getActivity()).getOrderList(new CommonJsonHttpResponseHandler(this), MainActivity.instance.getId(), "2",Utils.getToken());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentTwo");
    }

    @Override
    public boolean onResponseSuccess(BasePaser parser, int requestId) {
        if(dialog!=null){
            dialog.dismiss();
        }
        // When the server reports failure, the list is hidden, the no-network image and text are
        // shown, and the server's message is toasted.
        if (parser.getResultSuccess()) {
            info = ((OrderListParser)parser).getOrderlist();
            // If the reply holds no orders, the ListView is hidden and the error panel shows the
            // no-data image and text.
            if(info.size()>0){
                osa = new OrderStatusAdapter(getActivity(), info);
                lv.setAdapter(osa);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), MakeWorkActivity.class);
                        Bundle bundle = new Bundle();
                        // info.get(position) works because the adapter was built from this same
                        // list. The id goes into the bundle as a long under order_id.
                        bundle.putLong("order_id",info.get(position).getId());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                    }
                });
                lv.setVisibility(View.VISIBLE);
                ll_erro.setVisibility(View.GONE);
            }else{
                iv_erro.setBackgroundResource(R.drawable.t_nulldata);
                tv_erro.setText(R.string.no_data);
                lv.setVisibility(View.GONE);
                ll_erro.setVisibility(View.VISIBLE);
            }
        } else{
            iv_erro.setBackgroundResource(R.drawable.t_nullwifi);
            tv_erro.setText(R.string.no_wifi);
            lv.setVisibility(View.GONE);
            ll_erro.setVisibility(View.VISIBLE);
            CommonFunction.ShowToast(getActivity(), parser.getMsg());
        }
        // The base class result is returned after the view state has been set.
        return super.onResponseSuccess(parser, requestId);
    }
    @Override
    public boolean onResponseError(Throwable throwable, String response, int requestId) {
        // A request error switches to the no-network panel, the same as an unsuccessful reply, but
        // shows no toast.
        iv_erro.setBackgroundResource(R.drawable.t_nullwifi);
        tv_erro.setText(R.string.no_wifi);
        lv.setVisibility(View.GONE);
        ll_erro.setVisibility(View.VISIBLE);
        return super.onResponseError(throwable, response, requestId);
    }
}
