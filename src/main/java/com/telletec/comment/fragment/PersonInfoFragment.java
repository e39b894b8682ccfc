/*
 * Shows the signed-in profile, read from getters on MainActivity.instance, and handles three
 * clickable views. The notification icon opens ReadNoticeActivity, the phone icon dials the
 * service number, and the logout button asks for confirmation before sending LoginOut through
 * TechnicainDao. That reply returns through CommonJsonHttpResponseHandler to onResponseSuccess,
 * which dismisses the progress dialog and then either ends the session through Myapplication or
 * toasts the server's message.
 */
package com.telletec.comment.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.Myapplication;
import com.telletec.activity.MainActivity;
import com.telletec.activity.R;
import com.telletec.activity.ReadNoticeActivity;
import com.telletec.comment.base.BaseFragment;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;
import com.umeng.analytics.MobclickAgent;

public class PersonInfoFragment extends BaseFragment implements View.OnClickListener {

    private TextView register_time;
    private TextView service_aera;
    private TextView sname;
    private TextView service_No;
    private TextView tellNumber;
    private TextView certification;
    private ImageView iv_notification;
    private ImageView iv_other;
    private Button btn_login_out;
    /**
     * Root view kept so initlayout can find its children. It must be assigned before initlayout
     * runs.
     */
    private View v;
    private TextView certification_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //定义fragment显示的页面
        v = inflater.inflate(R.layout.person_info, container,
                false);
        // initlayout reads MainActivity.instance once, so the profile shows whatever that instance
        // holds when the view is created. onResume does not refresh it.
        initlayout();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PersonInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonInfoFragment");
    }

    private void initlayout() {
        sname = (TextView) v.findViewById(R.id.name);
        service_No = (TextView) v.findViewById(R.id.service_No);
        tellNumber = (TextView) v.findViewById(R.id.tellNumber);
        register_time = (TextView) v.findViewById(R.id.register_time);
        service_aera = (TextView) v.findViewById(R.id.service_aera);
        certification = (TextView) v.findViewById(R.id.certification);
        iv_notification = (ImageView) v.findViewById(R.id.iv_notification);
        iv_other = (ImageView) v.findViewById(R.id.iv_other);
        // The fragment itself is the click listener for the notification icon, the phone icon and
        // the logout button, and onClick tells them apart by view id.
        iv_notification.setOnClickListener(this);
        iv_other.setOnClickListener(this);
        btn_login_out = (Button) v.findViewById(R.id.btn_login_out);
        btn_login_out.setOnClickListener(this);
        sname.setText(MainActivity.instance.getName());
        service_No.setText(MainActivity.instance.getTechnicianCode());
        tellNumber.setText(MainActivity.instance.getMobilePhone());
        register_time.setText(MainActivity.instance.getCreateDate());
        service_aera.setText(MainActivity.instance.getAreaName());
        certification.setText(MainActivity.instance.getAttestationTypeName());
    }

    @Override
    public void onClick(View v) {
        // The parameter v shadows the root-view field, so the switch tests the clicked view's id.
        // Only the three views registered in initlayout reach it.
        switch (v.getId()) {
            case R.id.iv_notification://通知图标
                Intent i = new Intent(getActivity(), ReadNoticeActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.iv_other://电话图标
                // ACTION_CALL places the call without opening the dialer and needs the CALL_PHONE
                // permission. The number is the service phone behind the tel: scheme.
                Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MainActivity.instance.getServicePhone()));
                startActivity(myIntentDial);
                break;
            case R.id.btn_login_out:
                // The dialog title and message mean "log out account" and "exit login?". The
                // request is sent only from the listener passed here.
                CommonFunction.ShowDefaultDialog(getActivity(), "注销帐号", "是否退出登录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog is stored in the inherited dialog field so
                        // onResponseSuccess can close it when the reply arrives.
                        dialog = CommonFunction.ShowProgressDialog(getActivity(), getResources().getString(R.string.loading_out));
                        dialog.setCancelable(false);
                        dialog.show();
                        // PersonInfoFragment.this is needed because plain this would refer to the
                        // anonymous listener, not the fragment that receives the callbacks.
                        new TechnicainDao(getActivity()).LoginOut(new CommonJsonHttpResponseHandler(PersonInfoFragment.this), MainActivity.instance.getId(), Utils.getToken());
                    }
                }).show();
                break;
        }
    }
    @Override
    public boolean onResponseSuccess(BasePaser parser, int requestId) {
        if(dialog!=null){
            dialog.dismiss();
        }
        if (parser.getResultSuccess()) {
            // On success, logging out locally is handed to Myapplication. On failure nothing local
            // changes and the server's message is toasted.
            Myapplication.getInstance().loginout();// 成功则退出登录
        } else{
            CommonFunction.ShowToast(getActivity(), parser.getMsg());
        }
        return super.onResponseSuccess(parser, requestId);
    }
}
