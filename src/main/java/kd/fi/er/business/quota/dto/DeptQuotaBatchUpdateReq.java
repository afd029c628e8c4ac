/*
 * Carries one batch quota update: the company, year and currency shared by all its records, plus
 * records that each name a department, an expense item and amounts keyed by month. The service
 * checks these fields, writes one row per month entry, and can read the stored months back into
 * this same record type.
 */
package kd.fi.er.business.quota.dto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 部门额度批量更新请求
 */
public class DeptQuotaBatchUpdateReq {

    private Long companyId;
    private String dateYear;
    private Long currencyId;
    /**
     * Only Boolean.TRUE makes the service read details back; null or false skips that step.
     */
    private Boolean needDetails;
    /**
     * Must hold at least one record for the request to pass validation.
     */
    private List<QuotaRecord> quotaRecords;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getDateYear() {
        return dateYear;
    }

    public void setDateYear(String dateYear) {
        this.dateYear = dateYear;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Boolean getNeedDetails() {
        return needDetails;
    }

    public void setNeedDetails(Boolean needDetails) {
        this.needDetails = needDetails;
    }

    public List<QuotaRecord> getQuotaRecords() {
        return quotaRecords;
    }

    public void setQuotaRecords(List<QuotaRecord> quotaRecords) {
        this.quotaRecords = quotaRecords;
    }

    /**
     * 额度记录：部门、费用项目及各月金额
     */
    public static class QuotaRecord {

        private Long deptId;
        private Long expenseItemId;
        /**
         * Keys must be months 1 to 12; each entry becomes one stored row, and months left out keep
         * their earlier amounts.
         */
        private Map<Integer, BigDecimal> monthAmounts;

        public Long getDeptId() {
            return deptId;
        }

        public void setDeptId(Long deptId) {
            this.deptId = deptId;
        }

        public Long getExpenseItemId() {
            return expenseItemId;
        }

        public void setExpenseItemId(Long expenseItemId) {
            this.expenseItemId = expenseItemId;
        }

        public Map<Integer, BigDecimal> getMonthAmounts() {
            return monthAmounts;
        }

        public void setMonthAmounts(Map<Integer, BigDecimal> monthAmounts) {
            this.monthAmounts = monthAmounts;
        }
    }
}
