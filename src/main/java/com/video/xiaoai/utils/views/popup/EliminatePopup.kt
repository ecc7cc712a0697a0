/*
 * Shows a confirmation dialog for clearing the app cache and reports a successful clear back to
 * the caller through CacelCallBack. The constructor inflates the custom layout, hooks both buttons
 * to onClick and installs the view with setView, so everything is wired before show() is called.
 * On confirm, the text is swapped for a progress view, DataCleanManager.clearAllCache runs on the
 * calling thread, and a toast reports the outcome. The dialog closes either way, but the callback
 * fires only on success.
 */
package com.video.xiaoai.utils.views.popup

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.video.xiaoai.R
import com.video.xiaoai.utils.DataCleanManager
import com.video.xiaoai.utils.ToastUtil
import com.video.xiaoai.utils.views.dialog.SettingDialog

class EliminatePopup(context: Activity, cacelCallBack: CacelCallBack) :
    AlertDialog(context),
    View.OnClickListener {
    private val inflate: View
    private var mContext: Context? = null
    private var mCacelCallBack: CacelCallBack? = null
    private val tv_content: TextView?
    private val pb_schedule: View?


    init {
        mContext = context
        mCacelCallBack = cacelCallBack
        inflate = LayoutInflater.from(context).inflate(R.layout.eliminate_dialog_aaa_aaa, null)
        inflate.findViewById<View>(R.id.bt_cancel).setOnClickListener(this)
        inflate.findViewById<View>(R.id.bt_confirm).setOnClickListener(this)
        tv_content = inflate.findViewById(R.id.tv_content)
        pb_schedule = inflate.findViewById(R.id.pb_schedule)

        inflate.findViewById<View>(R.id.tv_hit).setOnClickListener {
            SettingDialog(context)
        }
        setView(inflate)
    }

    interface CacelCallBack {
        fun cacelSucceed()
    }

    override fun onClick(p0: View?) {

        when (p0?.id) {
            R.id.bt_cancel -> {
                //cancel
                dismiss()
            }
            R.id.bt_confirm -> {
                tv_content!!.visibility = View.INVISIBLE
                pb_schedule!!.visibility = View.VISIBLE
                // The clear runs synchronously here, so the progress view made visible just above
                // may not be drawn before the result arrives.
                if (DataCleanManager.clearAllCache(mContext!!)) {
                    ToastUtil.showBottomToast("清除成功")
                    //清除成功
                    mCacelCallBack!!.cacelSucceed()
                    if (isShowing) {
                        dismiss()
                    }
                } else {
                    //清除失败
                    ToastUtil.showBottomToast("清除失败")
                    if (isShowing) {
                        dismiss()
                    }

                }


            }
        }

    }


}
