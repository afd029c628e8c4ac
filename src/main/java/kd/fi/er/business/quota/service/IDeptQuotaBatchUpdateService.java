/*
 * Quota batch update entry points: batchUpdate takes typed requests, batchUpdateByMap the same
 * fields as maps of loosely typed values.
 */
package kd.fi.er.business.quota.service;

import java.util.List;
import java.util.Map;

import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateResult;

/**
 * 部门额度批量更新服务接口
 */
public interface IDeptQuotaBatchUpdateService {

    List<DeptQuotaBatchUpdateResult> batchUpdate(List<DeptQuotaBatchUpdateReq> requests);

    List<DeptQuotaBatchUpdateResult> batchUpdateByMap(List<Map<String, Object>> requestMaps);
}
