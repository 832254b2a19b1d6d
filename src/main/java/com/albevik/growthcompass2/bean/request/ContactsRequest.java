/*
 * Carries search inputs for looking up members: a name, an organization id held in the field
 * OrgnizationId, one string that holds either a user name or a phone number, and an int user type.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：通讯录成员
 */
public class ContactsRequest extends BaseRequest {
    String SearchName;
    String OrgnizationId;
    /**
     * UserNameOrPhoneNumber holds either kind of value in one string, and nothing here records
     * which kind it is; UserType is 0 until it is set.
     */
    private String UserNameOrPhoneNumber;
    private int UserType;

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getOrgnizationId() {
        return OrgnizationId;
    }

    public void setOrgnizationId(String orgnizationId) {
        OrgnizationId = orgnizationId;
    }

    public String getUserNameOrPhoneNumber() {
        return UserNameOrPhoneNumber;
    }

    public void setUserNameOrPhoneNumber(String userNameOrPhoneNumber) {
        UserNameOrPhoneNumber = userNameOrPhoneNumber;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
