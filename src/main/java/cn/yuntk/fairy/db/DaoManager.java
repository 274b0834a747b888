/*
 * Opens food.db once per process and shares one DaoSession over it. The first getInstance call
 * opens the file writable, which creates or upgrades the tables at that moment. Later calls return
 * the same instance and ignore their Context.
 */
package cn.yuntk.fairy.db;

import android.content.Context;

import com.renlevia.app.db.gen.DaoMaster;
import com.renlevia.app.db.gen.DaoSession;

/**
 * Opens the app's one database file once and hands out its session.
 */
public class DaoManager {

    private static final String DB_NAME = "food.db";
    private static volatile DaoManager instance;
    private final DaoSession daoSession;

    private DaoManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoManager getInstance(Context context) {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check stops two racing first calls from opening two sessions.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager(context);
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
