/*
 * Callback with one method for a granted permission request and one for a refused one.
 */
package com.dorrora.eob.interfaces;

/**
 * 权限申请结果
 */
public interface PermissionInterface {
    void acceptpermission();

    void failpermission();
}
