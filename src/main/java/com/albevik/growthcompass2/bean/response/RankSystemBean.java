/*
 * Holds a growth system's id, name and logo, built either from JSON via objectFromData or by hand.
 * Gson uses the no-argument constructor when one is present. The name-only constructor leaves Id
 * and Logo null.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class RankSystemBean {

    private String Id;
    private String Name;
    private String Logo;


    public RankSystemBean() {
    }

    public RankSystemBean(String name) {
        Name = name;
    }

    public static RankSystemBean objectFromData(String str) {

        return new Gson().fromJson(str, RankSystemBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }
}
