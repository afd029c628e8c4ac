/*
 * Accepts batch department-quota updates either as typed requests or as loosely typed maps, and
 * hands the typed list to a new DeptQuotaBatchUpdateService, returning its results unchanged. The
 * map path turns each map key by key into a request with nested quota records and month amounts,
 * using small helpers that turn loose values into Long, String, BigDecimal and Boolean. No state
 * is shared between calls.
 */
package kd.fi.er.mservice.quota;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateResult;
import kd.fi.er.business.quota.service.DeptQuotaBatchUpdateService;
import kd.fi.er.business.quota.service.IDeptQuotaBatchUpdateService;

/**
 * 部门额度批量更新服务实现类
 *
 * <p>每次调用都创建新的 {@link DeptQuotaBatchUpdateService} 实例处理请求；
 * {@link #batchUpdateByMap(List)} 先将 Map 形式的请求转换为 {@link DeptQuotaBatchUpdateReq}。</p>
 *
 * @see IDeptQuotaBatchUpdateService
 */
public class DeptQuotaBatchUpdateServiceImpl implements IDeptQuotaBatchUpdateService {

    private static final Log log = LogFactory.getLog(DeptQuotaBatchUpdateServiceImpl.class);

    @Override
    public List<DeptQuotaBatchUpdateResult> batchUpdate(List<DeptQuotaBatchUpdateReq> requests) {
        // A null list is logged as size 0 so logging cannot fail, but the null itself is still
        // passed on to the service.
        log.info("DeptQuotaBatchUpdateServiceImpl.batchUpdate invoked, request size: {}",
                requests != null ? requests.size() : 0);
        DeptQuotaBatchUpdateService service = new DeptQuotaBatchUpdateService();
        return service.batchUpdate(requests);
    }

    @Override
    public List<DeptQuotaBatchUpdateResult> batchUpdateByMap(List<Map<String, Object>> requestMaps) {
        log.info("DeptQuotaBatchUpdateServiceImpl.batchUpdateByMap invoked, request size: {}",
                requestMaps != null ? requestMaps.size() : 0);
        // Null or empty map input becomes an empty list, so on this path the service never
        // receives null.
        if (requestMaps == null || requestMaps.isEmpty()) {
            return batchUpdate(new ArrayList<>());
        }

        // Requests keep the order of the input maps, one request per map.
        List<DeptQuotaBatchUpdateReq> requests = new ArrayList<>(requestMaps.size());
        for (Map<String, Object> map : requestMaps) {
            requests.add(convertToReq(map));
        }
        return batchUpdate(requests);
    }

    @SuppressWarnings("unchecked")
    private DeptQuotaBatchUpdateReq convertToReq(Map<String, Object> map) {
        DeptQuotaBatchUpdateReq req = new DeptQuotaBatchUpdateReq();
        // Missing keys leave fields null; a non-numeric string throws NumberFormatException, which
        // stops the whole batch before anything is delegated.
        req.setCompanyId(getLong(map.get("companyId")));
        req.setDateYear(getString(map.get("dateYear")));
        req.setCurrencyId(getLong(map.get("currencyId")));
        req.setNeedDetails(getBoolean(map.get("needDetails")));

        Object quotaRecordsObj = map.get("quotaRecords");
        // When quotaRecords is absent or not a List, the records stay unset; elements are cast
        // unchecked, so a non-map element fails with ClassCastException while looping.
        if (quotaRecordsObj instanceof List) {
            List<Map<String, Object>> recordMaps = (List<Map<String, Object>>) quotaRecordsObj;
            List<DeptQuotaBatchUpdateReq.QuotaRecord> quotaRecords = new ArrayList<>(recordMaps.size());
            for (Map<String, Object> recordMap : recordMaps) {
                quotaRecords.add(convertToQuotaRecord(recordMap));
            }
            req.setQuotaRecords(quotaRecords);
        }
        return req;
    }

    @SuppressWarnings("unchecked")
    private DeptQuotaBatchUpdateReq.QuotaRecord convertToQuotaRecord(Map<String, Object> map) {
        DeptQuotaBatchUpdateReq.QuotaRecord record = new DeptQuotaBatchUpdateReq.QuotaRecord();
        record.setDeptId(getLong(map.get("deptId")));
        record.setExpenseItemId(getLong(map.get("expenseItemId")));

        Object monthAmountsObj = map.get("monthAmounts");
        // Keys may arrive as numbers or text: 3 and "3" both become month 3, and a later entry for
        // the same month overwrites an earlier one; no month range is checked here.
        if (monthAmountsObj instanceof Map) {
            Map<Object, Object> srcMap = (Map<Object, Object>) monthAmountsObj;
            Map<Integer, BigDecimal> monthAmounts = new HashMap<>(srcMap.size());
            for (Map.Entry<Object, Object> entry : srcMap.entrySet()) {
                Integer month = Integer.valueOf(String.valueOf(entry.getKey()));
                // A null amount becomes zero rather than null.
                BigDecimal amount = getBigDecimal(entry.getValue());
                monthAmounts.put(month, amount);
            }
            record.setMonthAmounts(monthAmounts);
        }
        return record;
    }

    private Long getLong(Object value) {
        if (value == null) {
            return null;
        }
        // Numbers are truncated, so 12.9 becomes 12, while the string "12.9" throws
        // NumberFormatException.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return Long.valueOf(String.valueOf(value));
    }

    private String getString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private BigDecimal getBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            // Other numbers pass through double: a Double 0.1 becomes 0.1, but a long above 2^53
            // can lose digits, whereas strings are parsed at full precision.
            return BigDecimal.valueOf(((Number) value).doubleValue());
        }
        return new BigDecimal(String.valueOf(value));
    }

    private Boolean getBoolean(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Text is parsed so that only "true", in any case, gives true; "1" or "yes" gives false.
        return Boolean.valueOf(String.valueOf(value));
    }
}
