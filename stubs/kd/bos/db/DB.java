/*
 * Stand-in for the platform's database access, on JDBC. The URL comes from the system property
 * db.url; by default an in-memory H2 database that runs er.sql as it opens.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 数据库访问（平台替身）
 */
public class DB {

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000L);

    public static long[] genLongIds(String tableName, int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = NEXT_ID.incrementAndGet();
        }
        return ids;
    }

    public static void executeBatch(DBRoute route, String sql, List<Object[]> params) {
        try (Connection conn = connect(); PreparedStatement ps = conn.prepareStatement(sql)) {
            for (Object[] row : params) {
                bind(ps, row);
                ps.addBatch();
            }
            ps.executeBatch();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T query(DBRoute route, String sql, Object[] params, ResultSetHandler<T> handler) {
        try (Connection conn = connect(); PreparedStatement ps = conn.prepareStatement(sql)) {
            bind(ps, params);
            try (ResultSet rs = ps.executeQuery()) {
                return handler.handle(rs);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection(System.getProperty("db.url",
                "jdbc:h2:mem:er;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:er.sql'"));
    }

    private static void bind(PreparedStatement ps, Object[] params) throws Exception {
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
    }
}
