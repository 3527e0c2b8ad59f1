/*
 * Holds the app's xUtils database configuration; ClientApplication takes its DbManager at start.
 */
package com.norlerix.smurfsclient.myXDB;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

public class XDBmanager {
    private static XDBmanager instance;
    private DbManager.DaoConfig daoConfig;

    private XDBmanager() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName("smurfs.db")
                .setDbVersion(1)
                .setAllowTransaction(true);
    }

    public static synchronized XDBmanager getInstance() {
        if (instance == null) {
            instance = new XDBmanager();
        }
        return instance;
    }

    /**
     * The database opened through x.getDb, or null (logged) when it cannot be opened.
     */
    public DbManager getDbManager() {
        try {
            return x.getDb(daoConfig);
        } catch (DbException e) {
            LogUtil.e("open db failed", e);
            return null;
        }
    }
}
