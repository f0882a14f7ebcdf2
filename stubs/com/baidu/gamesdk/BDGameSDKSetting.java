/* Stand-in for the platform SDK, which no registry serves: the settings go nowhere. */
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain { RELEASE }
    public enum Orientation { LANDSCAPE }

    public void setAppID(int appId) {}
    public void setAppKey(String appKey) {}
    public void setDomain(Domain domain) {}
    public void setOrientation(Orientation orientation) {}
}
