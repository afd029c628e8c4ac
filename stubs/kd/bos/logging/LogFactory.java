/*
 * Stand-in for the platform's log factory: each line goes to SLF4J, which fills the {}.
 */
package kd.bos.logging;

import org.slf4j.LoggerFactory;

/**
 * 日志工厂（平台替身）
 */
public class LogFactory {
    public static Log getLog(Class<?> clazz) {
        return LoggerFactory.getLogger(clazz)::info;
    }
}
