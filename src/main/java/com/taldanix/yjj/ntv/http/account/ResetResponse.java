/*
 * Holds a reply's form and operation metadata with plain getters and setters and no checks. It has
 * the same shape as ResetPwdResponse and ValidateSMSResponse.
 */
package com.taldanix.yjj.ntv.http.account;

import com.taldanix.yjj.ntv.http.base.models.OperationResult;
import com.taldanix.yjj.ntv.http.base.models.ResponseStatus;

public class ResetResponse {
    /**
     * The fields start with capitals, so Gson's default field naming would match JSON keys spelled
     * FormCaption, FormId and so on. The sibling classes with lower-camel fields expect
     * lower-camel keys instead.
     */
    private String FormCaption;
    private String FormId;
    private String OperationNo;
    private OperationResult OperationResult;
    private String PageId;
    private ResponseStatus ResponseStatus;

    public String getFormCaption() {
        return FormCaption;
    }

    public String getFormId() {
        return FormId;
    }

    public String getOperationNo() {
        return OperationNo;
    }

    public OperationResult getOperationResult() {
        return OperationResult;
    }

    public String getPageId() {
        return PageId;
    }

    public ResponseStatus getResponseStatus() {
        return ResponseStatus;
    }

    public void setFormCaption(String formCaption) {
        FormCaption = formCaption;
    }

    public void setFormId(String formId) {
        FormId = formId;
    }

    public void setOperationNo(String operationNo) {
        OperationNo = operationNo;
    }

    /**
     * The fully qualified parameter types name the same classes imported above; the fields reuse
     * those type names as their own names.
     */
    public void setOperationResult(com.taldanix.yjj.ntv.http.base.models.OperationResult operationResult) {
        OperationResult = operationResult;
    }

    public void setPageId(String pageId) {
        PageId = pageId;
    }

    public void setResponseStatus(com.taldanix.yjj.ntv.http.base.models.ResponseStatus responseStatus) {
        ResponseStatus = responseStatus;
    }
}
