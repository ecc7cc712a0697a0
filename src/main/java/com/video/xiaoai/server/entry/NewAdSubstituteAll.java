/*
 * Holds one waterfall slot: the company, position and close-button fields are read-only, while the
 * code id and the three ad_request fields have setters for the outcome. Of those three, only
 * ad_request_type can be read back here.
 */
package com.video.xiaoai.server.entry;

/**
 * One ad slot of a waterfall: the ad company, its code id and position, and the outcome the app
 * records before uploading the list.
 */
public class NewAdSubstituteAll {
    private String ad_company_id;
    private String code_id;
    private String position_id;
    /**
     * An int flag that stays 0 when the answer leaves it out.
     */
    private int show_close_btn;
    private String ad_request_type;
    private String ad_request_code;
    private String ad_request_msg;

    public String getAd_company_id() {
        return ad_company_id;
    }

    public String getCode_id() {
        return code_id;
    }

    /**
     * The code id can be replaced before the slot's outcome is recorded.
     */
    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getPosition_id() {
        return position_id;
    }

    public int getShow_close_btn() {
        return show_close_btn;
    }

    public String getAd_request_type() {
        return ad_request_type;
    }

    public void setAd_request_type(String ad_request_type) {
        this.ad_request_type = ad_request_type;
    }

    public void setAd_request_code(String ad_request_code) {
        this.ad_request_code = ad_request_code;
    }

    public void setAd_request_msg(String ad_request_msg) {
        this.ad_request_msg = ad_request_msg;
    }
}
