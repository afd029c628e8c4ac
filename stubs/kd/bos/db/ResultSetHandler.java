/*
 * Stand-in for the platform's result set handler.
 */
package kd.bos.db;

import java.sql.ResultSet;

/**
 * 查询结果处理器（平台替身）
 */
public interface ResultSetHandler<T> {
    T handle(ResultSet rs) throws Exception;
}
