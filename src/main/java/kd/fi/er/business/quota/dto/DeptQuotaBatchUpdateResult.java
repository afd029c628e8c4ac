/*
 * Outcome of one request in a batch: success is true only when validation gave no message, message
 * holds the first failed check, and details are set only on success with details requested.
 */
package kd.fi.er.business.quota.dto;

import java.util.List;

/**
 * 部门额度批量更新结果：每个请求一条
 */
public class DeptQuotaBatchUpdateResult {

    private boolean success;
    private String message;
    private List<DeptQuotaBatchUpdateReq.QuotaRecord> details;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DeptQuotaBatchUpdateReq.QuotaRecord> getDetails() {
        return details;
    }

    public void setDetails(List<DeptQuotaBatchUpdateReq.QuotaRecord> details) {
        this.details = details;
    }
}
