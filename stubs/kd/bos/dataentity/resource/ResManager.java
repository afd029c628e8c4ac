/*
 * Stand-in for the platform's resource manager: no translations exist here, so it gives back the
 * description, filled with the args when there are some.
 */
package kd.bos.dataentity.resource;

/**
 * 多语言资源管理（平台替身）
 */
public class ResManager {
    public static String loadKDString(String description, String resourceId, String systemType, Object... args) {
        return args.length == 0 ? description : String.format(description, args);
    }
}
