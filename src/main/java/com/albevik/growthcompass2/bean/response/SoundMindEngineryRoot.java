/*
 * Top-level container pairing a list of SoundMindEnginery reports with a list of
 * SoundMindEngineryStateBean entries, each read by Gson from the key named in its @SerializedName.
 * It has no objectFromData, so callers parse it with Gson directly. Either list is null when its
 * key is absent.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoundMindEngineryRoot {

    @SerializedName("StudentTermVitalCapacityAPIInfoList") List<SoundMindEnginery> infoList;
    @SerializedName("StudentphysicalFitnessScoreInfoList") List<SoundMindEngineryStateBean> stateInfoList;

    public List<SoundMindEnginery> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<SoundMindEnginery> infoList) {
        this.infoList = infoList;
    }

    public List<SoundMindEngineryStateBean> getStateInfoList() {
        return stateInfoList;
    }

    public void setStateInfoList(List<SoundMindEngineryStateBean> stateInfoList) {
        this.stateInfoList = stateInfoList;
    }
}
