/*
 * Stand-in for the platform's upgrade result: a level and a log line.
 */
package kd.bos.service.upgrade;

/**
 * 升级结果（平台替身）
 */
public class UpgradeResult {

    private String el;
    private String log;

    public String getEl() {
        return el;
    }

    public void setEl(String el) {
        this.el = el;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
