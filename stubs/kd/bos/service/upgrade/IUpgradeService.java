/*
 * Stand-in for the platform's upgrade hook interface: the hook that the app implements.
 */
package kd.bos.service.upgrade;

/**
 * 升级服务接口（平台替身）
 */
public interface IUpgradeService {
    UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName);
}
