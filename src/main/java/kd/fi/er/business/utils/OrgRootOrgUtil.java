/*
 * Returns the first organization of the given view whose parent id is 0, or 0 when none exists.
 */
package kd.fi.er.business.utils;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

/**
 * 组织视图根组织工具类
 */
public class OrgRootOrgUtil {

    /**
     * 取组织视图的根组织（无上级组织）
     */
    public static long getDefaultRootOrgId(long viewId) {
        return DB.query(DBRoute.of("basedata"), "SELECT FORGID FROM T_ORG_STRUCTURE WHERE FVIEWID = ? AND FPARENTID = 0",
                new Object[]{viewId}, rs -> rs.next() ? rs.getLong(1) : 0L);
    }
}
