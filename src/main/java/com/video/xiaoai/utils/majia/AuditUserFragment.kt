/*
 * Builds the account tab as a fixed list of text entries in a RecyclerView, and sends each tapped
 * entry, matched by its label string, to a cache-clearing popup, a web page, feedback, about or a
 * container screen. onCreateView inflates the layout once and keeps it in rootView, then runs
 * initView on every call. initView refills the labels, sizes the title bar, shows the current
 * cache size and wires up the adapter. The adapter reports taps through itemClickCallBack, whose
 * when-branches must use the same strings placed in tabList, because a label with no matching
 * branch does nothing.
 */
package com.video.xiaoai.utils.majia

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ls.library.base.BaseFragment
import com.ls.library.widget.recycle.WrapRecyclerView
import com.video.xiaoai.AppConfig
import com.video.xiaoai.R
import com.video.xiaoai.future.main.acitivity.FragmentContainerActivity
import com.video.xiaoai.information.SettingActivity
import com.video.xiaoai.server.api.API_User
import com.video.xiaoai.usercenter.activity.AboutActivity
import com.video.xiaoai.utils.DataCleanManager
import com.video.xiaoai.utils.ToastUtil
import com.video.xiaoai.utils.adapter.AuditUserAdapter
import com.video.xiaoai.utils.views.popup.EliminatePopup

class AuditUserFragment : BaseFragment() {

    private var rootView: View? = null
    private var userCenterAdapter: AuditUserAdapter? = null
    private var userRv: WrapRecyclerView? = null
    private var iv_setting: View? = null
    /**
     * Labels shown in the list, in the order initView adds them; the same strings are the keys the
     * click callback matches on.
     */
    private val tabList: ArrayList<String> = ArrayList()

    private fun initView() {
        // Cleared first because initView runs on every onCreateView while this field survives, so
        // without it the six labels would repeat each time the view is recreated.
        tabList.clear()
        tabList.add("清理缓存")
        tabList.add("隐私政策")
        tabList.add("用户协议")
        tabList.add("意见反馈")
        tabList.add("关于我们")
        tabList.add("青少年模式")

        rootView?.findViewById<View>(R.id.v_titlebar)?.layoutParams?.height = AppConfig.getTitleBarHeight(activity)
        userRv = rootView?.findViewById(R.id.userRv)
        iv_setting = rootView?.findViewById(R.id.iv_setting)
        // Shows the cache size as computed now; after a successful clear, the popup callback
        // overwrites it with a fixed value instead of recomputing it.
        rootView?.findViewById<TextView>(R.id.tv_cache)?.text = DataCleanManager.getTotalCacheSize(requireContext())

        userCenterAdapter = AuditUserAdapter(context,tabList, itemClickCallBack)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        userRv?.layoutManager = linearLayoutManager
        userRv?.adapter = userCenterAdapter
        iv_setting?.setOnClickListener {
            //设置
            SettingActivity.startActivity(activity)
        }
    }
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept across view recreations, so it is inflated only the first time
        // and reused afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.audit_user_layout_aaa, null)
        }

        initView()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    private var itemClickCallBack: AuditUserAdapter.ItemClickCallBack = object :
        AuditUserAdapter.ItemClickCallBack() {
        override fun onItemClick(label: String) {
            when (label) {

                "清理缓存" -> {
                    EliminatePopup(activity as Activity, object :
                        EliminatePopup.CacelCallBack {
                        override fun cacelSucceed() {
                            // Runs only when the popup reports that the clear succeeded.
                            view!!.findViewById<TextView>(R.id.tv_cache)?.text = "0 kb"
                        }
                    }).show()
                }
                "隐私政策" -> {
                    WebPageActivity.startVideoWebView(
                        context,
                        "隐私政策",
                        API_User.ins().userPrivacy
                    )
                }
                "用户协议" -> {
                    WebPageActivity.startVideoWebView(
                        context,
                        "用户协议",
                        API_User.ins().userUprot
                    )
                }
                "意见反馈" -> {
                    FeedBackActivity.startView(activity)
                }
                "关于我们" -> {
                    AboutActivity.start(context)
                }
                "青少年模式" -> {
                    ToastUtil.showCenterToast("请在家长陪同下使用~")
                    FragmentContainerActivity.instens(activity, 0)
                }
                "检查更新" -> {//已是最新版本
                    ToastUtil.showCenterToast("当前已经是最新版本")
                }
                "设置中心" -> {
                    //设置
                    SettingActivity.startActivity(activity)
                }
            }
        }
    }

}
