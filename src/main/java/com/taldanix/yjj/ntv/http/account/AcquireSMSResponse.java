/*
 * Holds a reply's form and operation metadata: caption, form and page ids, operation number, and
 * the result and status objects from the shared base models. It has only plain getters and setters
 * with no checks, so a field stays null when the source leaves it out. It has the same simple name
 * as the model-package AcquireSMSResponse, which is the one AccountApi.acquireSMS decodes, so an
 * import must choose the package deliberately.
 */
package com.taldanix.yjj.ntv.http.account;

import com.taldanix.yjj.ntv.http.base.models.OperationResult;
import com.taldanix.yjj.ntv.http.base.models.ResponseStatus;

public class AcquireSMSResponse {
    private String formCaption;
    private String formId;
    private String operationNo;
    private OperationResult operationResult;
    private String pageId;
    private ResponseStatus responseStatus;

    public String getFormCaption() {
        return formCaption;
    }

    public String getFormId() {
        return formId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public OperationResult getOperationResult() {
        return operationResult;
    }

    public String getPageId() {
        return pageId;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setFormCaption(String formCaption) {
        this.formCaption = formCaption;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setOperationNo(String operationNo) {
        this.operationNo = operationNo;
    }

    public void setOperationResult(OperationResult operationResult) {
        this.operationResult = operationResult;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
