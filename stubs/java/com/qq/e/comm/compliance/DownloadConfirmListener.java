// Stand-in for the Tencent GDT ad SDK, which can't be had: the app's hook to confirm an app download
// from an ad (never called, as no ad is ever shown).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
