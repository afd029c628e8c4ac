/*
 * Upgrade hook that seeds five quick-reimbursement configuration rows for mobile bill forms under
 * the default root org. It then writes one zh_CN name row per configuration into the localized
 * table. The main rows must be built first, because each name row reuses that row's generated id.
 * The returned result is filled in before any insert and never updated afterwards; the method
 * parameters are not used.
 */
package kd.fi.er.mservice.upgrade;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.LinkedList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.fi.er.business.utils.OrgRootOrgUtil;

public class InsertQuickReimConfigUpgradeServiceImpl implements IUpgradeService {
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        UpgradeResult result = new UpgradeResult();
        result.setEl("warning");
        result.setLog("InsertQuickReimConfigUpgradeServiceImpl begin");
        // This one id fills both the creating-org and owning-org columns of every row.
        long rootOrgId = OrgRootOrgUtil.getDefaultRootOrgId(15L);
        String sql = "INSERT INTO T_ER_QUICKREIMCONFIG(FID,FNUMBER,FSRCFORMID,FSTATUS,FENABLE,FCREATETIME,FMODIFYTIME,FMASTERID,FCREATEORGID,FORGID,FCTRLSTRATEGY,FINVOICEPLUGIN,FMENUIMG) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        List<Object[]> insertList = new LinkedList<>();
        // Both id arrays hold exactly five values, one per row, and index i pairs a configuration
        // row with its name row.
        long[] ids = DB.genLongIds("T_ER_QUICKREIMCONFIG", 5);
        long[] pkIds = DB.genLongIds("T_ER_QUICKREIMCONFIG_L", 5);
        // The time is cut to whole seconds, so 12:00:05.789 is stored as 12:00:05.000, and the
        // same value fills both the create and modify times.
        Timestamp currentTime = new Timestamp(Instant.now().getEpochSecond() * 1000L);
        // FMASTERID repeats FID, so each row is its own master; status, enable flag and control
        // strategy are the same for all five rows.
        insertList.add(new Object[]{ids[0], "fybx001", "er_dailyreimbursebill_mob", "C", "1", currentTime, currentTime, ids[0], rootOrgId, rootOrgId, 5, 1446957955382821888L, "/icons/mobile/shortcut_entrance/icon_ExpenseReimbursement_104_104.png"});
        insertList.add(new Object[]{ids[1], "dgbx001", "er_publicreimbursebill_mob", "C", "1", currentTime, currentTime, ids[1], rootOrgId, rootOrgId, 5, 1457100249381232640L, "/icons/mobile/shortcut_entrance/rrfy_dgbxd_80_80.png"});
        insertList.add(new Object[]{ids[2], "clbxb001", "er_tripreim_grid_mb", "C", "1", currentTime, currentTime, ids[2], rootOrgId, rootOrgId, 5, 1457114148189003776L, "/icons/mobile/shortcut_entrance/icon_TravelReimbursement_104_104.png"});
        insertList.add(new Object[]{ids[3], "jfy001", "er_expense_recordbill_mob", "C", "1", currentTime, currentTime, ids[3], rootOrgId, rootOrgId, 5, 1457126817159731200L, "/icons/mobile/shortcut_entrance/ygfwy_jfy_160_160.png"});
        insertList.add(new Object[]{ids[4], "jcl001", "er_trip_recordbill_mob", "C", "1", currentTime, currentTime, ids[4], rootOrgId, rootOrgId, 5, 1457127739067752448L, "/icons/mobile/shortcut_entrance/ygfwy_jcl_160_160.png"});
        DB.executeBatch(DBRoute.of("er"), sql, insertList);
        String nameSql = "INSERT INTO T_ER_QUICKREIMCONFIG_L(FID,FPKID,FLOCALEID,FNAME) VALUES (?,?,?,?)";
        List<Object[]> nameInsertList = new LinkedList<>();
        // FID points each name row at its configuration row from ids, while FPKID gives the name
        // row its own key from pkIds.
        nameInsertList.add(new Object[]{ids[0], pkIds[0], "zh_CN", ResManager.loadKDString("费用报销", "InsertQuickReimConfigUpgradeServiceImpl_0", "fi-er-mservice", new Object[0])});
        nameInsertList.add(new Object[]{ids[1], pkIds[1], "zh_CN", ResManager.loadKDString("对公报销单", "InsertQuickReimConfigUpgradeServiceImpl_1", "fi-er-mservice", new Object[0])});
        nameInsertList.add(new Object[]{ids[2], pkIds[2], "zh_CN", ResManager.loadKDString("差旅报销（表）", "InsertQuickReimConfigUpgradeServiceImpl_2", "fi-er-mservice", new Object[0])});
        nameInsertList.add(new Object[]{ids[3], pkIds[3], "zh_CN", ResManager.loadKDString("记费用", "InsertQuickReimConfigUpgradeServiceImpl_3", "fi-er-mservice", new Object[0])});
        nameInsertList.add(new Object[]{ids[4], pkIds[4], "zh_CN", ResManager.loadKDString("记差旅", "InsertQuickReimConfigUpgradeServiceImpl_4", "fi-er-mservice", new Object[0])});
        DB.executeBatch(DBRoute.of("er"), nameSql, nameInsertList);
        return result;
    }
}
