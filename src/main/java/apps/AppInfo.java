/*
 * Copies an ApplicationInfo and adds its owning user; isCurrentUser counts a null user, or one
 * equal to this process's user, as current.
 */
package apps;

import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.os.UserHandle;

/**
 * An installed app, of this user or, with user set, of another one.
 */
public class AppInfo extends ApplicationInfo {
    public UserHandle user;

    public AppInfo(ApplicationInfo info, UserHandle user) {
        super(info);
        this.user = user;
    }

    public boolean isCurrentUser() {
        return user == null || user.equals(Process.myUserHandle());
    }
}
