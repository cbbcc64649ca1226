/*
 * Holds the latest app version info: version code and name, the forced-update flag, HTML release
 * notes, package link and package size. Every field has a setter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 版本更新
 */
public class VersionResponse {
    /**
     * Compare this with the installed versionCode as ints. For example, 42 against an installed 41
     * means an update exists.
     */
    private int appVersion;    //最新版本号(versionCode)
    private String appVersionName;
    private String must;    //1强制更新
    private String launchContent;    //更新说明(HTML)
    private String packageUrl;
    /**
     * Because the size is an int, it is capped at Integer.MAX_VALUE bytes, which is about 2 GB.
     */
    private int package_size;    //安装包大小(字节)

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * This is named like a boolean getter but returns the raw string, so test it with
     * "1".equals(isMust()).
     */
    public String isMust() {
        return must;
    }

    public void setMust(String must) {
        this.must = must;
    }

    public String getLaunchContent() {
        return launchContent;
    }

    public void setLaunchContent(String launchContent) {
        this.launchContent = launchContent;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public int getPackage_size() {
        return package_size;
    }

    public void setPackage_size(int package_size) {
        this.package_size = package_size;
    }
}
