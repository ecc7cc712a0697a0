/*
 * Runs a recharge flow: goPay opens a PaySwitchPop for the first zuanList entry, and the chosen
 * option becomes a pay code (0 → 12, 1 → 21) sent through API_Pay to create an order.
 * orderCallback keeps the returned order number and opens PayH5Activity with the returned params
 * and that code. When event 4370 arrives, eventListener asks API_Pay about orderon, and
 * verificationCertificate either toasts a result or schedules another 4370 five seconds later. The
 * listener is registered in initView and removed in onDestroy, and PayH5Activity sends 4370 when
 * it is destroyed.
 */
package com.video.xiaoai.pay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ls.library.event.core.EventCenter;
import com.ls.library.event.handler.MessageHandler;
import com.ls.library.http.JsonCallback;
import com.ls.library.util.NetworkUtil;
import com.video.xiaoai.R;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.server.api.API_Pay;
import com.video.xiaoai.server.entry.Recharge;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.views.popup.PaySwitchPop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayActionActivity extends BaseActivity {



    private static final String TAG = "PayActionActivity";



    /**
     * Pay codes sent with the order request and passed on as pay_type; PayH5Activity loads code 12
     * as a plain URL and code 21 with an extra Referer header.
     */
    private final int ZHIFUBAO_H5_PAY = 12; // 支付宝WEB支付
    private final int WX_H5_PAY = 21; // 微信H5支付

    /**
     * Defaults to 12 and is overwritten in onSelect before each order request, so it always holds
     * the code of the most recent order.
     */
    private int payTyp = ZHIFUBAO_H5_PAY;


    /**
     * Order number from the latest successful order response; it stays null until the first one,
     * and the 4370 handler verifies whatever value it holds.
     */
    private String orderon;

    /**
     * Option index from the popup: 0 selects code 12, 1 selects code 21, and any other value sends
     * no request.
     */
    private int payType;

    private int currentSelect = 0;

    /**
     * 1-based index into zuanList; goPay sets it to 1, so zuanList.get(0) is the entry that is
     * used.
     */
    private int currentSunSelect = 0;

    private Button button10;

    /**
     * Filled with six fixed entries in initView, which therefore has to run before goPay reads it.
     */
    private List<Recharge> zuanList = new ArrayList<>();


    /**
     * Handles the order-status reply that the 4370 handler requests for orderon.
     */
    JsonCallback verificationCertificate = new JsonCallback() {


        @Override
        public boolean onJsonResponse(JSONObject jsonObject, int i, String s, int i1, boolean b) {

            // Only code 200 reads order_status; any other code logs and re-queues the check.
            if(i == 200){


                com.ls.library.log.LogUtil.print((Object) ("打印验单结果"+jsonObject));


                int order_status = jsonObject.optInt("order_status");
                // Statuses 0 and 1 poll again, 2 and 3 toast a failure, 4 to 6 toast a success,
                // and any other value does nothing, which stops the polling.
                switch (order_status){

                    case 0:
                    case 1:
                        // Posts 4370 after 5000 ms, which eventListener turns into another
                        // verification request, so statuses 0 and 1 re-check every five seconds.
                        EventCenter.getInstance().sendMessageDelayed(4370, 0, 0,null,5000L);

                        break;
                    case 2:
                    case 3:
                        ToastUtil.showCenterToast("支付失败");
                        break;
                    case 4:
                    case 5:
                    case 6:
                        ToastUtil.showCenterToast("支付成功");
                        break;

                }
            }else {
                com.ls.library.log.LogUtil.print((Object) ("打印验单失败结果"+i));
                EventCenter.getInstance().sendMessageDelayed(4370, 0, 0,null,5000L);
            }

            return false;
        }
    }  ;




    JsonCallback orderCallback = new JsonCallback() {


        @Override
        public boolean onJsonResponse(JSONObject jsonObject, final int code, String s, int i1, boolean b) {



            // Closes the dialog opened in onSelect for every response, including failures.
            hideLoadingDialog();

            if (code == 200) {




                String params = jsonObject.optString("params");

                // Saved before PayH5Activity starts, so the 4370 it sends on destroy verifies this
                // order.
                orderon = jsonObject.optString("orderno");


                Intent intent = new Intent(PayActionActivity.this,PayH5Activity.class);
                // The params string from the server is handed over as the page URL.
                intent.putExtra("pay_h5_url",params);
                intent.putExtra("pay_type",payTyp);
                startActivity(intent);

            }





            return false;
        }
    };



    MessageHandler eventListener = new MessageHandler() {
        @Override
        public void handleMessage(int i, int i1, int i2, Object o) {

            // Other event ids are ignored.
            if(i == 4370){
                API_Pay.ins().payAliOrder(TAG, orderon, verificationCertificate);

            }


        }
    };





    private void goPay() {


        // Fixed at 1, so the popup always receives the first entry, Recharge(12, "", 6, 60).
        currentSunSelect = 1;
        if (currentSelect == 0 ) {
            //充值


            PaySwitchPop paySwitchPop = new PaySwitchPop(this,currentSelect,zuanList.get(currentSunSelect-1));
            // Anchored on the activity_pay view of this layout.
            paySwitchPop.show((findViewById(R.id.activity_pay)));
            paySwitchPop.setiPaySelectListener(new PaySwitchPop.IPaySelectListener() {
                @Override
                public void onSelect(int type, Recharge recharge) {

                    payType = type;
                    // Shown before any branch is chosen; only orderCallback hides it.
                    showLoadingDialog(true);
                    if(payType == 0){
                        payTyp = 12;
                        // Sends 1, the pay code, and fixed "test" strings; the reply goes to
                        // orderCallback.
                        API_Pay.ins().payAliOrder(TAG, 1, payTyp,

                                "test",
                                "test",
                                "test", orderCallback);
                    }
                    else if(payType == 1){
                        payTyp = 21;
                        API_Pay.ins().payAliOrder(TAG, 1, payTyp,

                                "test",
                                "test",
                                "test", orderCallback);
                    }


                }
            });

        } else {
            ToastUtil.showToast("请选择兑换数量");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_action1_aaa;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registered before any payment can start, so 4370 from PayH5Activity is always caught
        // while this activity lives.
        EvtRunManager.Companion.startEvent(eventListener);

        zuanList.add(new Recharge(12, "", 6, 60));
        zuanList.add(new Recharge(12, "", 12, 120));
        zuanList.add(new Recharge(12, "", 30, 300));
        zuanList.add(new Recharge(12, "", 50, 500));
        zuanList.add(new Recharge(12, "", 128, 1280));
        zuanList.add(new Recharge(12, "", 618, 6180));



        button10 = findViewById(R.id.button10);

        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap calls goPay directly, so the network check in onClick does not run on this
                // path.
                goPay();



            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {


        // 检查网络


        if (!NetworkUtil.isNetworkAvailable(AppConfig.getAppContext())) {
            // With no network, shows the error string and returns without opening the popup.
            ToastUtil.showBottomToast(AppConfig.getAppContext().getResources().getString(R.string.net_error));
            return;

        }


        switch (view.getId()) {



            case R.id.button10:

                goPay();



                break;



        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        //注销支付事件监听

        EvtRunManager.Companion.delect(eventListener);

        // Stores false under from_ninexiu and commits it when the activity is destroyed.
        PreferenceHelper.ins().storeBooleanShareData("from_ninexiu", false);
        PreferenceHelper.ins().commit();

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Each resume, including the return from PayH5Activity, reopens the popup after 1000 ms;
        // button10 must already be set by initView.
        button10.postDelayed(new Runnable() {
            @Override
            public void run() {
                goPay();

            }
        },1000);
    }


}
