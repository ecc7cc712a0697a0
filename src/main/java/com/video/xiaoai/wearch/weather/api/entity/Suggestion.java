/*
 * Groups seven daily indices for Gson, one field per kind. The constructor walks the
 * IndicesDailyResponse list and picks the target field by each entry's type string, so the order
 * of the entries does not matter.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.indices.IndicesDailyResponse;

import java.io.Serializable;

public class Suggestion implements Serializable {

    private static final long serialVersionUID = 2642312329578689708L;
    @Expose
    @SerializedName("comf")
    public Comf comf;
    @Expose
    @SerializedName("cw")
    public Cw cw;
    @Expose
    @SerializedName("drsg")
    public Drsg drsg;
    @Expose
    @SerializedName("flu")
    public Flu flu;
    @Expose
    @SerializedName("sport")
    public Sport sport;
    @Expose
    @SerializedName("trav")
    public Trav trav;
    @Expose
    @SerializedName("uv")
    public Uv uv;

    public Suggestion() {

    }

    public Suggestion(IndicesDailyResponse response) {
        for (int i = 0; i < response.getDaily().size(); i++) {
            // Types other than the seven listed are skipped, and a field whose type never appears
            // stays null; an empty list leaves all seven null. Repeated types overwrite earlier
            // ones, so with two type "5" entries uv holds the later one.
            switch (response.getDaily().get(i).getType()) {
                case "8":
                    comf = new Comf(response.getDaily().get(i));
                    break;
                case "2":
                    cw = new Cw(response.getDaily().get(i));
                    break;
                case "3":
                    drsg = new Drsg(response.getDaily().get(i));
                    break;
                case "9":
                    flu = new Flu(response.getDaily().get(i));
                    break;
                case "1":
                    sport = new Sport(response.getDaily().get(i));
                    break;
                case "6":
                    trav = new Trav(response.getDaily().get(i));
                    break;
                case "5":
                    uv = new Uv(response.getDaily().get(i));
                    break;
            }
        }
    }
}
