package com.jgoodies.app.lifecycle;

/**
 * Describes the application's environment: the application name and
 * the names of the resource bundle, the actions bundle, the help model
 * and the tips. Instances are unmodifiable.
 */
public final class AppEnvironment {

    private final String appName;
    private final String resourceBundleName;
    private final String actionsBundleName;
    private final String helpModelName;
    private final String tipsDirectory;

    /**
     * Constructs an instance of <code>AppEnvironment</code>.
     */
    public AppEnvironment(String appName, String resourceBundleName,
            String actionsBundleName, String helpModelName,
            String tipsDirectory) {
        this.appName = appName;
        this.resourceBundleName = resourceBundleName;
        this.actionsBundleName = actionsBundleName;
        this.helpModelName = helpModelName;
        this.tipsDirectory = tipsDirectory;
    }

    public String getAppName() {
        return appName;
    }

    public String getResourceBundleName() {
        return resourceBundleName;
    }

    public String getActionsBundleName() {
        return actionsBundleName;
    }

    public String getHelpModelName() {
        return helpModelName;
    }

    public String getTipsDirectory() {
        return tipsDirectory;
    }
}
