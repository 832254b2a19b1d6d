/*
 * Exposes read-only values to page script through @JavascriptInterface methods: the app address,
 * the file path, the user and school ids, the current term, the token and page parameters. The
 * constructor takes a snapshot of the newest stored UserBean once, so later user changes are not
 * seen. jsonStr has no setter here and stays null unless code in the same package assigns it.
 */
package com.albevik.growthcompass2.bean;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.TermManager;

import org.litepal.crud.DataSupport;

public class WebInteractiveBean {
    UserBean userBean;
    String jsonStr;
    public WebInteractiveBean(){
        // When no UserBean is stored, findLast returns null, and every getter that uses userBean
        // then throws.
        userBean = DataSupport.findLast(UserBean.class);
    }
    @JavascriptInterface
    public String getAppAddress(){
        String url = SPUtils.getInstance("url").getString("baseUrl");
        if(TextUtils.isEmpty(url)){
            // The default is returned as is, while a stored address always gets "/" appended, so a
            // saved "a/" becomes "a//".
            return "http://203.0.113.10:9001/";
        }
        return url+"/";
    }
    @JavascriptInterface
    public String getFileWebPath(){
        String s = userBean.getWebFilePath() + "/";
        return s;
    }
    @JavascriptInterface
    public String getUserId(){
        return userBean.getUserId();
    }
    @JavascriptInterface
    public String getSchoolId(){
        return userBean.getOrganizationId();
    }
    @JavascriptInterface
    public String getCurrentTermId(){
        // Depends on TermManager having a current term; a null term here throws.
        return TermManager.getInstance().getCurrentTerm().getTermId();
    }
    @JavascriptInterface
    public String getCurrentToken(){
        return SPUtils.getInstance("token").getString("token");
    }
    @JavascriptInterface
    public String getCurrentViewPagePara(){

        return jsonStr;
    }
}
