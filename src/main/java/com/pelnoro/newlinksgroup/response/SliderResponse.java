/*
 * Reply to getSlider: a status string and the SliderItem entries to show. Gson leaves the list
 * null, not empty, when the slider key is missing.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import com.pelnoro.newlinksgroup.list.SliderItem;

import java.io.Serializable;
import java.util.List;

public final class SliderResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("slider")
    private List<SliderItem> slider;

    public List<SliderItem> getSlider() {
        return slider;
    }

    public String getStatus() {
        return status;
    }
}
