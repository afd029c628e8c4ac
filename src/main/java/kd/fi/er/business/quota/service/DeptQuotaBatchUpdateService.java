/*
 * Checks each quota request in turn and, for each that passes, replaces the stored amount of every
 * given month in T_ER_DEPTQUOTA, leaving other months as they were. batchUpdate runs validate,
 * then save, then loadDetails when asked; save and loadDetails share the key columns through KEY
 * and the route ROUTE. A failing request gets a result carrying its message, writes nothing, and
 * the loop goes on with the next request. Messages come from ResManager under indexed resource
 * ids.
 */
package kd.fi.er.business.quota.service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq.QuotaRecord;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateResult;

/**
 * 部门额度批量更新服务
 *
 * <p>逐个校验请求；校验通过的请求按月覆盖写入 T_ER_DEPTQUOTA，未通过的返回失败原因，不影响其他请求。</p>
 */
public class DeptQuotaBatchUpdateService {

    private static final DBRoute ROUTE = DBRoute.of("er");
    /**
     * WHERE clause over the five key columns; save appends the month condition, while loadDetails
     * uses it alone to read all months of a record.
     */
    private static final String KEY = " WHERE FCOMPANYID = ? AND FYEAR = ? AND FCURRENCYID = ? AND FDEPTID = ? AND FEXPENSEITEMID = ?";

    public List<DeptQuotaBatchUpdateResult> batchUpdate(List<DeptQuotaBatchUpdateReq> requests) {
        List<DeptQuotaBatchUpdateResult> results = new ArrayList<>();
        // A null list gives an empty result list rather than an exception.
        if (requests == null) {
            return results;
        }
        for (DeptQuotaBatchUpdateReq req : requests) {
            DeptQuotaBatchUpdateResult result = new DeptQuotaBatchUpdateResult();
            result.setMessage(validate(req));
            result.setSuccess(result.getMessage() == null);
            if (result.isSuccess()) {
                // Details are read after save, so they show every month stored for the key,
                // including months written by earlier calls.
                save(req);
                if (Boolean.TRUE.equals(req.getNeedDetails())) {
                    result.setDetails(loadDetails(req));
                }
            }
            results.add(result);
        }
        return results;
    }

    /**
     * Returns the first failing check as a message, or null when all pass; request fields are
     * checked before records, and records in list order, so one bad record fails the whole
     * request. Example: months {5, 13} give the message for 13.
     */
    private String validate(DeptQuotaBatchUpdateReq req) {
        if (req.getCompanyId() == null) {
            return message("公司不能为空。", 0);
        }
        if (req.getDateYear() == null) {
            return message("年度不能为空。", 1);
        }
        if (req.getCurrencyId() == null) {
            return message("币别不能为空。", 2);
        }
        if (req.getQuotaRecords() == null || req.getQuotaRecords().isEmpty()) {
            return message("额度记录不能为空。", 3);
        }
        for (QuotaRecord record : req.getQuotaRecords()) {
            if (record.getDeptId() == null) {
                return message("部门不能为空。", 4);
            }
            if (record.getExpenseItemId() == null) {
                return message("费用项目不能为空。", 5);
            }
            if (record.getMonthAmounts() == null || record.getMonthAmounts().isEmpty()) {
                return message("月度金额不能为空。", 6);
            }
            for (Integer month : record.getMonthAmounts().keySet()) {
                if (month == null || month < 1 || month > 12) {
                    return message("月份%s不在1到12之间。", 7, month);
                }
            }
        }
        return null;
    }

    private void save(DeptQuotaBatchUpdateReq req) {
        // Reserves one id per month entry across all records, e.g. records with 2 and 3 months
        // need 5 ids; ids[rows.size()] then hands them out in order.
        long[] ids = DB.genLongIds("T_ER_DEPTQUOTA", req.getQuotaRecords().stream().mapToInt(r -> r.getMonthAmounts().size()).sum());
        List<Object[]> keys = new ArrayList<>();
        List<Object[]> rows = new ArrayList<>();
        for (QuotaRecord record : req.getQuotaRecords()) {
            for (Map.Entry<Integer, BigDecimal> entry : record.getMonthAmounts().entrySet()) {
                Object[] row = {ids[rows.size()], req.getCompanyId(), req.getDateYear(), req.getCurrencyId(),
                        record.getDeptId(), record.getExpenseItemId(), entry.getKey(), entry.getValue()};
                rows.add(row);
                // Elements 1 to 6 of the row (company, year, currency, department, expense item,
                // month) are exactly the parameters of the delete statement.
                keys.add(Arrays.copyOfRange(row, 1, 7));
            }
        }
        // Deleting the same keys before inserting turns the insert into a per-month overwrite.
        DB.executeBatch(ROUTE, "DELETE FROM T_ER_DEPTQUOTA" + KEY + " AND FMONTH = ?", keys);
        DB.executeBatch(ROUTE, "INSERT INTO T_ER_DEPTQUOTA(FID,FCOMPANYID,FYEAR,FCURRENCYID,FDEPTID,FEXPENSEITEMID,FMONTH,FAMOUNT)"
                + " VALUES (?,?,?,?,?,?,?,?)", rows);
    }

    private List<QuotaRecord> loadDetails(DeptQuotaBatchUpdateReq req) {
        List<QuotaRecord> details = new ArrayList<>();
        for (QuotaRecord record : req.getQuotaRecords()) {
            QuotaRecord detail = new QuotaRecord();
            detail.setDeptId(record.getDeptId());
            detail.setExpenseItemId(record.getExpenseItemId());
            // Reads every stored month for the key, not only the months sent; the TreeMap orders
            // months ascending, so months 2 and 1 read back as {1=..., 2=...}.
            detail.setMonthAmounts(DB.query(ROUTE, "SELECT FMONTH, FAMOUNT FROM T_ER_DEPTQUOTA" + KEY,
                    new Object[]{req.getCompanyId(), req.getDateYear(), req.getCurrencyId(), record.getDeptId(), record.getExpenseItemId()},
                    rs -> {
                        Map<Integer, BigDecimal> monthAmounts = new TreeMap<>();
                        while (rs.next()) {
                            monthAmounts.put(rs.getInt(1), rs.getBigDecimal(2));
                        }
                        return monthAmounts;
                    }));
            details.add(detail);
        }
        return details;
    }

    private String message(String description, int index, Object... args) {
        // Resource id is the class name plus index, e.g. index 7 gives
        // DeptQuotaBatchUpdateService_7; args fill the %s in the description.
        return ResManager.loadKDString(description, "DeptQuotaBatchUpdateService_" + index, "fi-er-business", args);
    }
}
