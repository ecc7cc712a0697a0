/*
 * Fills one recommendation slot with a feed ad through ToBidStreamUtils, trying a copy of the
 * given codes in order. On showError the helper moves to the next code, and on showErrorEnd it
 * asks the caller to remove the slot. On showSucceed it stores the container's first child in the
 * shared cache under the position, so the list can reuse that view.
 */
package com.video.xiaoai.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ADRecursionCallHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feed ads in a recommendation list: the slot's ad codes are tried in order; the first ad shown is
 * kept in the cache under the slot's position, and when every code fails the slot is removed.
 */
public class ADHomeRecommendUtils {
    private static final ADHomeRecommendUtils INSTANCE = new ADHomeRecommendUtils();

    public static ADHomeRecommendUtils ins() {
        return INSTANCE;
    }

    public interface removeCall {
        void remove();
    }

    public void loadAllAdList(Context context, ViewGroup container, int position, HashMap<Integer, View> cache,
                              removeCall remove, ArrayList<NewAdSubstituteAll> codes) {
        // The helper gets no changer, so the caller learns the result only through remove and the
        // cache.
        ADRecursionCallHelper helper = new ADRecursionCallHelper(null, codes) {
            @Override
            public void showError(String code, String msg, NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> rest) {
                super.showError(code, msg, entry, rest);
                loadNext(context, container, rest, this);
            }

            @Override
            public void showErrorEnd() {
                super.showErrorEnd();
                if (remove != null) remove.remove();
            }

            @Override
            public void showSucceed(NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> all) {
                super.showSucceed(entry, all);
                // Only the first child is cached; if the container is still empty, the cache is
                // left as it was.
                if (container.getChildCount() > 0) cache.put(position, container.getChildAt(0));
            }
        };
        // Copied so the caller's list is not consumed by loadNext; a null list goes straight to
        // showErrorEnd and the slot is removed.
        loadNext(context, container, codes == null ? null : new ArrayList<>(codes), helper);
    }

    private void loadNext(Context context, ViewGroup container, ArrayList<NewAdSubstituteAll> codes, ADRecursionCallHelper helper) {
        if (codes == null || codes.isEmpty()) {
            helper.showErrorEnd();
            return;
        }
        NewAdSubstituteAll entry = codes.remove(0);
        // The two false flags arrive as isHost and isFull, which ToBidStreamUtils does not read.
        new ToBidStreamUtils().LoadKPAd(container, entry, codes, context, helper, false, false);
    }
}
