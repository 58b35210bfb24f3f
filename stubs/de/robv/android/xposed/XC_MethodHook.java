/*
 * Stand-in for the Xposed framework's API, a host program that no registry serves: a hook that the
 * host calls after the hooked method ran, with the method's arguments.
 */
package de.robv.android.xposed;

/**
 * Unlike Xposed's class, this stub has no before-hook, and its parameter carries only the
 * arguments.
 */
public abstract class XC_MethodHook {
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /**
     * What the host calls once the hooked method returned.
     */
    public final void callAfterHookedMethod(MethodHookParam param) throws Throwable {
        afterHookedMethod(param);
    }

    public static class MethodHookParam {
        public Object[] args;
    }
}
