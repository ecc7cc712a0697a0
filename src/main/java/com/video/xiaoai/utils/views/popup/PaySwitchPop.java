/*
 * Inflates its layout as a full-width, focusable popup on a white background, fills the price line
 * from the Recharge and wires both pay rows to one click handler. show places it at the bottom of
 * the anchor's window. A click closes the popup first and then, if a listener is set, reports the
 * type along with the same Recharge that was passed to the constructor.
 */
package com.video.xiaoai.utils.views.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.Recharge;

/**
 * The pay-method popup of the recharge page: shows the chosen recharge and reports the method
 * picked, 0 Alipay or 1 WeChat, to the listener, then closes.
 */
public class PaySwitchPop extends PopupWindow implements View.OnClickListener {
    private final Recharge recharge;
    private IPaySelectListener iPaySelectListener;

    public PaySwitchPop(Activity activity, int select, Recharge recharge) {
        // The last argument makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_pay_switch_aaa, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.recharge = recharge;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_recharge)).setText(recharge.getPrice() + "元 = " + recharge.getCount() + "钻石");
        view.findViewById(R.id.tv_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_wxpay).setOnClickListener(this);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setiPaySelectListener(IPaySelectListener listener) {
        iPaySelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (iPaySelectListener != null) {
            // Any view id other than tv_alipay counts as WeChat, type 1.
            iPaySelectListener.onSelect(v.getId() == R.id.tv_alipay ? 0 : 1, recharge);
        }
    }

    public interface IPaySelectListener {
        void onSelect(int type, Recharge recharge);
    }
}
