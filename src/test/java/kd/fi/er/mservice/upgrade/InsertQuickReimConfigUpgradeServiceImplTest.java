/*
 * Runs the InsertQuickReimConfigUpgradeServiceImpl hook once and checks that it reports level
 * warning and leaves five config rows, each with a zh_CN name row and both org columns set to the
 * root organization of view 15.
 */
package kd.fi.er.mservice.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.IUpgradeService;

class InsertQuickReimConfigUpgradeServiceImplTest {

    @Test
    void seedsFiveConfigsWithNamesUnderRootOrg() {
        IUpgradeService hook = new InsertQuickReimConfigUpgradeServiceImpl();
        assertEquals("warning", hook.afterExecuteSqlWithResult("1.0", "1", "er", "er.sql").getEl());
        int rows = DB.query(DBRoute.of("er"), "SELECT COUNT(*) FROM T_ER_QUICKREIMCONFIG c JOIN T_ER_QUICKREIMCONFIG_L l"
                + " ON l.FID = c.FID AND l.FLOCALEID = 'zh_CN' JOIN T_ORG_STRUCTURE o ON o.FVIEWID = 15 AND o.FPARENTID = 0"
                + " AND c.FCREATEORGID = o.FORGID AND c.FORGID = o.FORGID", new Object[0], rs -> rs.next() ? rs.getInt(1) : 0);
        assertEquals(5, rows);
    }
}
