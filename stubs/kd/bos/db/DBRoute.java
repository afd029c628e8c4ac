/*
 * Stand-in for the platform's database route; every route uses the one database of DB.
 */
package kd.bos.db;

/**
 * 数据库路由（平台替身）
 */
public record DBRoute(String name) {
    public static DBRoute of(String name) {
        return new DBRoute(name);
    }
}
