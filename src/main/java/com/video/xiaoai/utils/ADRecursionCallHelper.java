/*
 * Base callback that keeps its own copy of the ad list being tried and marks each entry as failed
 * ("2") or shown ("1") as results arrive. showError only annotates the matching entry. showSucceed
 * notifies the ADShowChanger, annotates the entry and uploads. showErrorEnd uploads whatever has
 * been recorded so far. Entries are located with contains and indexOf, so matching depends on
 * NewAdSubstituteAll equality. The whole list is sent as JSON at most once per helper.
 */
package com.video.xiaoai.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ls.library.http.StringCallback;
import com.ls.library.log.LogUtil;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.ChannelConfig;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.server.entry.UpNewAdSubstituteAlls;

import java.util.ArrayList;

public abstract class ADRecursionCallHelper implements ADRecursionCall {


    public ADShowChanger mADShowChanger;

    public ArrayList<NewAdSubstituteAll> loadADS;

    /**
     * The list is copied only when it is non-empty; a null or empty list leaves loadADS null, so
     * the recording and upload callbacks return without doing anything.
     */
    public ADRecursionCallHelper(ADShowChanger mADShowChanger, ArrayList<NewAdSubstituteAll> loadADS) {
        this.mADShowChanger = mADShowChanger;
        if (loadADS != null && loadADS.size() > 0)
            this.loadADS = new ArrayList<>(loadADS);
    }

    /**
     * Set just before the upload request is sent and never cleared, so a later setDatas call
     * cannot trigger a second upload.
     */
    private boolean isUploadAD = false;

    //2失败 1成功

    public String getTypeName(String type) {
        if (TextUtils.isEmpty(type)) return null;
        switch (type) {
            case "1":
                return "曝光成功";
            case "2":
                return "失败";
            default:
                return "未到达";
        }
    }

    //第二次补充数据

    public void setDatas(ArrayList<NewAdSubstituteAll> loadADS) {
        if (loadADS != null && loadADS.size() > 0)
            this.loadADS = new ArrayList<>(loadADS);
    }

    @Override
    public void showError(String code, String msg, NewAdSubstituteAll selectAds, ArrayList<NewAdSubstituteAll> vipAdsAll) {
        try {
            LogUtil.print("打印相关广告失败原因：" + code + "--" + msg);
            if (loadADS == null || loadADS.size() == 0) return;
            // For example, showError("-900", ...) for the second of three entries sets that
            // entry's code to "-900" and its type to "2", and leaves the other two as they are.
            if (loadADS.contains(selectAds)) {
                int index = loadADS.indexOf(selectAds);
                loadADS.get(index).setAd_request_code(code);
                loadADS.get(index).setAd_request_msg(msg);
                loadADS.get(index).setAd_request_type("2");
                LogUtil.print("打印相关上报广告信息 失败:" + selectAds.getAd_company_id() + "--id:" + selectAds.getCode_id() + "--目标id" + loadADS.get(index).getCode_id());
            } else {
                LogUtil.print("打印相关上报广告信息 记录中不存在" + selectAds.getCode_id());
            }
        } catch (Exception E) {

        }
    }

    @Override
    public void showErrorEnd() {
        if (loadADS == null || loadADS.size() == 0) return;
        upLoadAds();

    }



    @Override
    public void showSucceed(NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll) {
        try {
            if (loadADS == null || loadADS.size() == 0) return;
            // The changer is notified before the list lookup, so it still hears of a success for
            // an ad that is not in the list.
            if (mADShowChanger != null)
                mADShowChanger.succeed(vipAds.getPosition_id(), vipAds.getCode_id(),true);
            if (loadADS.contains(vipAds)) {
                int index = loadADS.indexOf(vipAds);
                loadADS.get(index).setAd_request_code("200");
                loadADS.get(index).setAd_request_type("1");
                LogUtil.print("打印相关上报广告信息 成功:" + vipAds.getAd_company_id() + "--id:" + vipAds.getCode_id() + "--目标id" + loadADS.get(index).getCode_id());
                upLoadAds();
            } else {
                LogUtil.print("打印相关上报广告信息 记录中不存在" + vipAds.getCode_id());
            }

        } catch (Exception E) {

        }
    }

    @Override
    public void timerOut() {
        if (mADShowChanger != null)
            mADShowChanger.timerOut();
    }

    @Override
    public void showTimer(int currentPosition, int endPosition) {
        //空实现
    }

    @Override
    public void videoOver() {
        //空实现
    }




    public void upLoadAds() {
        try {
            // A one-entry list is never uploaded; a three-entry list goes on to the disabled and
            // already-sent checks.
            if (loadADS == null || loadADS.size() <= 1) return;//一个广告不上传
            if (AppConfig.adUploadDisabled) return;//上传已关闭
            if (isUploadAD) return; //只上传一次不用重复
            if (AppConfig.debugMode) {
                String adlog = "";
                for (NewAdSubstituteAll vipAds : loadADS) {
                    adlog = adlog + ChannelConfig.getCompanyName(vipAds.getAd_company_id()) + ":" + getTypeName(vipAds.getAd_request_type()) + ">>>>";
                }
                LogUtil.print("打印相关上报广告信息:" + adlog);
            }
            UpNewAdSubstituteAlls ads = new UpNewAdSubstituteAlls();
            ads.setAds(loadADS);
            isUploadAD = true;
            // The response is ignored; because isUploadAD is already true, a failed request is not
            // sent again.
            API_AD.ins().adUpLoadpath(new Gson().toJson(ads), new StringCallback() {
                @Override
                public boolean onStringResponse(String result, int state_code, String errorMsg, int load_type, boolean is_cache) {
                    return false;
                }
            });
        } catch (Exception e) {

        }

    }

    public void onShowEndSucceed(NewAdSubstituteAll vipAds, boolean isSucceed){
        //空实现
    }
}
