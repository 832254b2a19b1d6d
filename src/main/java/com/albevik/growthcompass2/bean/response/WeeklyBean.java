/*
 * Holds one weekly report for a user: ids, school, creation time, term, title, content, data
 * source, an app link, week time and read state. Gson binds it by field name. The only logic is in
 * getCreateTime, which reformats the stored timestamp. readtype and NoHtmlContent are fields
 * beyond those listed in the server notes above.
 */
package com.albevik.growthcompass2.bean.response;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * Id	String	周报ID
 * UserId	String	年级或家长ID
 * WeekTime	String	周次修改时间
 * Title	String	标题
 * Content	String	内容
 * DataSources	int	数据来源：1：平台录入；2：外部推送
 */

public class WeeklyBean extends BaseBean implements Serializable{
    /**
     * Id : 229445
     * UserId : 487602a9be6444d0b22302b7c4462797
     * ShoolId : ccf70130-c127-4d2b-aaf7-27a95a97166e
     * CreateTime : 2017-05-09T12:01:50.3290504+08:00
     * TermId : 20170501
     * Title : 2017年05月-第8周 - 2017年05月14日
     * DataSources : 1
     * AppURL :
     * WeekTime : 2017/05/28 21:12:13
     * IsReadDetail : 0
     */
    int readtype;
    private String Id;
    private String UserId;
    private String UserName;
    /**
     * ShoolId keeps this spelling to match the key ShoolId. SchoolName is spelled differently and
     * binds to its own key.
     */
    private String ShoolId;
    private String SchoolName;
    private String CreateTime;
    private String TermId;
    private String Title;
    private String Content;
    private int DataSources;
    private String AppURL;
    private String WeekTime;
    /**
     * IsReadDetail is an int read from the server. readtype is a separate package-private int, and
     * changing one does not change the other.
     */
    private int IsReadDetail;

    public int getReadtype() {
        return readtype;
    }

    public void setReadtype(int readtype) {
        this.readtype = readtype;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getShoolId() {
        return ShoolId;
    }

    public void setShoolId(String ShoolId) {
        this.ShoolId = ShoolId;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    /**
     * Asks TimeUtils.convertFormat to move the raw value from the yyyy-MM-dd'T'HH:mm:ss pattern to
     * yyyy-MM-dd HH:mm:ss. Fresh formatters are created on each call.
     */
    public String getCreateTime() {
        String text = "";
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            text = TimeUtils.convertFormat(CreateTime,spf,sdf);
        } catch (Exception e) {
            e.printStackTrace();
            // If the conversion throws, the raw string is returned unchanged, so callers must
            // accept either shape. setCreateTime stores its argument exactly as given.
            text = CreateTime;
        }
        return text;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getDataSources() {
        return DataSources;
    }

    public void setDataSources(int DataSources) {
        this.DataSources = DataSources;
    }

    public String getAppURL() {
        return AppURL;
    }

    public void setAppURL(String AppURL) {
        this.AppURL = AppURL;
    }

    /**
     * WeekTime is returned as stored, with no reformatting, unlike CreateTime, so its shape is
     * whatever the server sent.
     */
    public String getWeekTime() {
        return WeekTime;
    }

    public void setWeekTime(String WeekTime) {
        this.WeekTime = WeekTime;
    }

    public int getIsReadDetail() {
        return IsReadDetail;
    }

    public void setIsReadDetail(int IsReadDetail) {
        this.IsReadDetail = IsReadDetail;
    }
    /**
     * Package-private and declared after the accessors. It is a separate string from Content and
     * is not derived from it here.
     */
    String NoHtmlContent;

    public String getNoHtmlContent() {
        return NoHtmlContent;
    }

    public void setNoHtmlContent(String noHtmlContent) {
        NoHtmlContent = noHtmlContent;
    }
}
