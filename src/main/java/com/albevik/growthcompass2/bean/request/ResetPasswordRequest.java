/*
 * Adds a list of string Ids to BaseRequest; the setter keeps the caller's list reference, so the
 * list is shared rather than copied.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

public class ResetPasswordRequest extends BaseRequest {
    List<String> Ids;

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }
}
