/*
 * Fetches a fileId's play info with one GET of appid/fileId through TCHttpURLClient, whose
 * callbacks run on the main thread. A body whose "code" is 0 is wrapped in a
 * PlayInfoResponseParser and passed to onSuccess. Every other outcome goes to onFail with a code:
 * -1 for a missing model or fileId, the service's own nonzero code, -2 when the body is not JSON,
 * and -3 when no body arrived. With no listener set, results are dropped.
 */
package com.tencent.liteav.demo.pl.net;

import android.text.TextUtils;

import com.tencent.liteav.demo.pl.SuperPlayerModel;
import com.tencent.liteav.demo.pl.utils.PlayInfoResponseParser;

import org.json.JSONObject;

/**
 * Looks up the play info of a fileId (SuperPlayerModel.appid and fileId) on the VOD play-info
 * service and hands the parsed answer to the listener, on the main thread.
 */
public class SuperVodInfoLoader {
    /** The play-info service; the path is appid/fileId. */
    public static String sPlayInfoURL = "https://playvideo.qcloud.com/getplayinfo/v2/";
    private OnVodInfoLoadListener mListener;

    public interface OnVodInfoLoadListener {
        void onSuccess(PlayInfoResponseParser parser);

        void onFail(int errCode);
    }

    public void setOnVodInfoLoadListener(OnVodInfoLoadListener listener) {
        mListener = listener;
    }

    public void getVodByFileId(SuperPlayerModel model) {
        if (model == null || TextUtils.isEmpty(model.fileId)) {
            fail(-1);
            return;
        }
        // The request URL is sPlayInfoURL followed by appid, "/" and fileId.
        TCHttpURLClient.getInstance().get(sPlayInfoURL + model.appid + "/" + model.fileId, new TCHttpURLClient.OnHttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A body without "code" counts as -1, the same code as a missing fileId.
                    int code = json.optInt("code", -1);
                    if (code != 0) {
                        fail(code);
                    } else if (mListener != null) {
                        mListener.onSuccess(new PlayInfoResponseParser(json));
                    }
                } catch (Exception e) {
                    // This also catches anything thrown by the listener's onSuccess, which is then
                    // reported as -2.
                    fail(-2);
                }
            }

            @Override
            public void onError() {
                // Connection failures, timeouts and non-200 answers all arrive here.
                fail(-3);
            }
        });
    }

    private void fail(int errCode) {
        if (mListener != null) mListener.onFail(errCode);
    }
}
