/*
 * Stand-in for the platform's logger: only the member that the app calls.
 */
package kd.bos.logging;

/**
 * 日志接口（平台替身）
 */
public interface Log {
    void info(String format, Object... args);
}
