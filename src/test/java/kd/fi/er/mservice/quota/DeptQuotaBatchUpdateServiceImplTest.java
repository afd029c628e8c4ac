/*
 * Tests the quota service through its interface, building requests as maps with mixed string and
 * number values. typedUpdate converts such a map with Jackson into a typed request and returns the
 * first record's read-back months as text.
 */
package kd.fi.er.mservice.quota;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateResult;
import kd.fi.er.business.quota.service.IDeptQuotaBatchUpdateService;

class DeptQuotaBatchUpdateServiceImplTest {

    private final IDeptQuotaBatchUpdateService service = new DeptQuotaBatchUpdateServiceImpl();

    private static Map<String, Object> req(long companyId, Map<Object, Object> monthAmounts) {
        // Every request shares year 2026, currency 1, department 2 and expense item 3, so requests
        // with the same companyId touch the same stored rows.
        return Map.of("companyId", String.valueOf(companyId), "dateYear", 2026, "currencyId", 1, "needDetails", "true",
                "quotaRecords", List.of(Map.of("deptId", "2", "expenseItemId", 3, "monthAmounts", monthAmounts)));
    }

    private String typedUpdate(Map<Object, Object> monthAmounts) {
        DeptQuotaBatchUpdateReq req = new ObjectMapper().convertValue(req(1, monthAmounts), DeptQuotaBatchUpdateReq.class);
        return service.batchUpdate(List.of(req)).get(0).getDetails().get(0).getMonthAmounts().toString();
    }

    @Test
    void secondUpdateOverwritesMonthAndKeepsEarlierOne() {
        typedUpdate(Map.of(1, 100, 2, 200));
        // Month 1 keeps 100 from the first call while month 2 becomes 250, since only months that
        // are sent are deleted.
        assertEquals("{1=100.0000000000, 2=250.0000000000}", typedUpdate(Map.of(2, 250)));
    }

    @Test
    void mapUpdateTurnsLooseValuesAndSkipsOnlyFailingRequests() {
        List<DeptQuotaBatchUpdateResult> results = service.batchUpdateByMap(List.of(
                req(9, Map.of(5, 1, 13, 10)), Map.of("dateYear", "2026"), req(9, Map.of("6", "1.5"))));
        assertEquals("月份13不在1到12之间。", results.get(0).getMessage());
        assertEquals("公司不能为空。", results.get(1).getMessage());
        assertFalse(results.get(0).isSuccess() || results.get(1).isSuccess());
        assertEquals("{6=1.5000000000}", results.get(2).getDetails().get(0).getMonthAmounts().toString());
        assertTrue(service.batchUpdate(null).isEmpty());
    }
}
