// Stands in for ShareSDK's PlatformDb: the signed-in account of one platform. Sign-in is not
// rebuilt: an authorized account has a fixed shape, a user id made from the platform name (stable
// across runs) and the platform name as nickname.
package cn.sharesdk.framework;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PlatformDb {
    private final String platformName;
    private String userId;
    private String token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void signIn() {
        userId = UUID.nameUUIDFromBytes(("user:" + platformName).getBytes(StandardCharsets.UTF_8)).toString();
        token = UUID.nameUUIDFromBytes(("token:" + platformName).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public void removeAccount() {
        userId = null;
        token = null;
    }

    public boolean isValid() {
        return token != null;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userId == null ? null : platformName;
    }

    public String getUserIcon() {
        return userId == null ? null : "";
    }

    public String getUserGender() {
        return userId == null ? null : "";
    }

    public String getToken() {
        return token;
    }
}
