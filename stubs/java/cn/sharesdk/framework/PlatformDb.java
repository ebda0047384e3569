// Stand-in for ShareSDK, which no registry serves: the stored authorization of a platform. It is
// kept in memory for the process, shared by every Platform object of the same name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private static final Map<String, String> USER_IDS = new HashMap<>();

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        synchronized (USER_IDS) {
            return USER_IDS.get(platformName);
        }
    }

    void putUserId(String userId) {
        synchronized (USER_IDS) {
            USER_IDS.put(platformName, userId);
        }
    }

    void removeAccount() {
        synchronized (USER_IDS) {
            USER_IDS.remove(platformName);
        }
    }
}
