/*
 * Lazily creates one DaoSession over the eob-db database and hands it out. getSingleTon is
 * synchronized, and it rebuilds the holder when MyApplication.getInstance() returns a different
 * object from the one the holder was built with.
 */
package com.dorrora.eob.utils;

import com.dorrora.eob.MyApplication;
import com.dorrora.greendao.DaoMaster;
import com.dorrora.greendao.DaoSession;

/**
 * greenDAO 数据库(首页缓存)
 */
public class GreenDaoUtils {

    private static final String DB_NAME = "eob-db";
    private static GreenDaoUtils singleTon;
    private final MyApplication application;
    private final DaoSession mDaoSession;

    private GreenDaoUtils(MyApplication application) {
        this.application = application;
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
        // when the schema version changes, so cached rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoUtils getSingleTon() {
        if (singleTon == null || singleTon.application != MyApplication.getInstance()) {
            singleTon = new GreenDaoUtils(MyApplication.getInstance());
        }
        return singleTon;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
