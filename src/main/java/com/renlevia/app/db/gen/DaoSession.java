/*
 * Per-session holder of the two DAOs. Each DAO gets its own clone of the master's config, with an
 * identity scope of the chosen type. Each is also registered under its entity class so that
 * generic session calls can find it. clear empties both identity caches.
 */
package com.renlevia.app.db.gen;

import com.renlevia.app.bean.FoodInfoBean;
import com.renlevia.app.bean.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session, written out as greenDAO generates it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig foodInfoBeanDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;

    private final FoodInfoBeanDao foodInfoBeanDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache, which is not shared with other
        // sessions made from the same DaoMaster.
        foodInfoBeanDaoConfig = daoConfigMap.get(FoodInfoBeanDao.class).clone();
        foodInfoBeanDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        foodInfoBeanDao = new FoodInfoBeanDao(foodInfoBeanDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);

        // Registering by entity class lets session methods such as insert(entity) pick the right
        // DAO from the object's class.
        registerDao(FoodInfoBean.class, foodInfoBeanDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
    }

    public void clear() {
        // After clear, loads build new objects instead of returning cached ones; stored rows are
        // untouched.
        foodInfoBeanDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
    }

    public FoodInfoBeanDao getFoodInfoBeanDao() {
        return foodInfoBeanDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }
}
