/*
 * The example, standing in for the platform that loads the app: runs the upgrade hook or the quota
 * service on a JSON array of requests in FILE, and prints what came back as JSON.
 */
package kd.bos.service;

import java.io.File;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.service.upgrade.IUpgradeService;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.service.IDeptQuotaBatchUpdateService;
import kd.fi.er.mservice.quota.DeptQuotaBatchUpdateServiceImpl;
import kd.fi.er.mservice.upgrade.InsertQuickReimConfigUpgradeServiceImpl;

/**
 * 示例宿主：upgrade | batchUpdateByMap FILE | batchUpdate FILE
 */
public class Host {
    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        IDeptQuotaBatchUpdateService service = new DeptQuotaBatchUpdateServiceImpl();
        IUpgradeService upgrade = new InsertQuickReimConfigUpgradeServiceImpl();
        Object out = switch (args[0]) {
            case "upgrade" -> upgrade.afterExecuteSqlWithResult(null, null, "er", null);
            case "batchUpdateByMap" -> service.batchUpdateByMap(mapper.readValue(new File(args[1]),
                    new TypeReference<List<Map<String, Object>>>() { }));
            default -> service.batchUpdate(mapper.readValue(new File(args[1]),
                    new TypeReference<List<DeptQuotaBatchUpdateReq>>() { }));
        };
        System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(out));
    }
}
