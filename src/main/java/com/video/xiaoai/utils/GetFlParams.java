/*
 * Derives a short token from a stored device id, a stored value and a caller's string, then passes
 * it to a callback. sendDataParams joins the inputs, and sendJavaIncrementData folds their UTF-8
 * bytes into a decimal digit string. getStrings then maps each byte of that string to an entry of
 * the lookup table and appends "==". Callbacks are recorded by data key, but the result is
 * delivered synchronously on the calling thread.
 */
package com.video.xiaoai.utils;

import com.ls.library.log.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GetFlParams {

    /**
     * Table that getStrings indexes. The index is always below 100, and entries from plus are
     * appended after these.
     */
    String strlist[] = new String[]{"AFV", "CS", "D", "BD", "CS", "H", "I0", "J0", "K", "L", "M8", "N", "O", "P", "Q", "R", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T7", "Z", "A", "B", "E", "F", "G", "H", "I", "J", "S16", "T", "D", "E", "F", "G", "U", "V", "W6",
    "U", "V", "W", "X", "Y", "XD", "Y", "ZA0","GW","US","VD","WV","X","Y","ZX4",
    "AFV", "CS", "D", "BD", "CS", "H", "I", "J", "K0", "L", "M", "N", "O0", "P", "Q", "R", "K", "L1", "M", "N", "O", "P", "Q", "R",
    "S1", "T", "Z", "A", "B", "E", "F5", "G", "H", "I0", "J", "S", "T", "D", "E", "F", "G1","U1","V", "W3",
            "U", "V2", "W", "X", "Y", "XD", "Y", "ZA","GW","US","VD","WV","X","Y","ZX"};
    /**
     * Keyed by the data string, so a repeated key replaces the earlier callback.
     */
    private HashMap<String, GetFLCallBack> callbacks = new HashMap<>();

    public String getStrings(String result, String plus) {
        byte[] st = result.getBytes();
        List<String> list = new ArrayList<>(Arrays.asList(strlist));
        if (plus != null && plus.length() > 0) {
            String[] plusList = plus.split(",");
            for (String s : plusList
            ) {
                list.add(s);
            }

        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < st.length; i++) {
            // The byte value minus its position, made non-negative and reduced to 0..99. For
            // example, byte 50 at i=3 gives index 47; an index at or past the list size adds
            // nothing.
            int index = Math.abs(st[i] - i) % 100;
            if (index < list.size()) {
                builder.append(list.get(index));
            }
        }
        // Empty input still yields "==".
        return builder.toString() + "==";
    }

    public void sendDataParams(String data,GetFLCallBack callBack) {
        callbacks.put(data,callBack);
        String cate = SignCheck.auto ;
        String capital = PreferenceHelper.ins().getStringShareData("X509","");
        String deviceId = PreferenceHelper.ins().getStringShareData("device_id","");
        LogUtil.d("打印算法输入："+"deviceId："+deviceId);
        LogUtil.d("打印算法输入222："+"data："+sendJavaIncrementData(data,deviceId+capital+data,cate));
        callBack.sendSueeccd(sendJavaIncrementData(data,deviceId+capital+data,cate));
    }


    /**
     * userName only goes into the console print; the result depends on capital and plus alone.
     */
    public  String sendJavaIncrementData(String userName,String  capital,String plus) {
        byte[] st= capital.getBytes(StandardCharsets.UTF_8);
        StringBuilder temp = new StringBuilder();
        // Only the first half of the bytes drive the loop. Each step compares st[i] with one of
        // the last eight bytes (cycling by i % 8) and adds that byte to the mirror byte
        // st[len-1-i], appending both results as decimal text.
        for (int i = 0; i < st.length/2; i++) {
            byte reverseTemp = st[st.length - i % 8 - 1];
            temp.append(Math.abs(st[i] - reverseTemp)%100);
            temp.append((st[st.length - 1 - i] + reverseTemp)%100);
        }
        // Drops a prefix as long as half the byte count. For "abcd", the steps give "30" then
        // "198", so temp is "30198" and substring(2) leaves "198".
        String newCapital = temp.substring(st.length/2);
        // plus is passed on as a comma-separated list of extra table entries.
        String md =  getStrings(newCapital,plus);
        System.out.println(userName+md);
        return md;
    }


    public interface GetFLCallBack {
        void sendSueeccd(String string);
    }
}
