/*
 * Wraps a greenDAO session for two tables: saved recipes stored as FoodInfoBean rows, and
 * search-history keywords. Every method calls the DAO directly, so it runs synchronously on the
 * calling thread. Both save methods use insertOrReplace, so saving an entity whose key already
 * exists overwrites that row instead of failing.
 */
package com.renlevia.app.db

import android.content.Context

import cn.yuntk.fairy.db.DaoManager

import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.SearchHistoryEntity
import com.renlevia.app.db.gen.DaoSession
import com.renlevia.app.db.gen.FoodInfoBeanDao

class DaoHelper(context: Context) {


    /**
     * Fetched once from DaoManager for the given context; every method below shares this session.
     */
    private var daoSession: DaoSession = DaoManager.getInstance(context).daoSession


    //保存菜谱
    fun saveRecipe(foodInfoBean: FoodInfoBean) {
        daoSession.foodInfoBeanDao.insertOrReplace(foodInfoBean)
    }

    fun removeRecipe(foodInfoBean: FoodInfoBean) {
        daoSession.foodInfoBeanDao.delete(foodInfoBean)
    }

    fun hasFoodInfoBeanById(id: String): Boolean {
        val foodInfoBeans = daoSession.foodInfoBeanDao.queryBuilder().where(
            FoodInfoBeanDao.Properties.Id.eq(id)
        ).build().list()

        // Any matching row counts, so this is true for one match or several.
        return foodInfoBeans.size > 0
    }

    /**
     * 查询所有菜谱
     */
    fun queryAllFoodInfoBean(): List<FoodInfoBean> {
        return daoSession.foodInfoBeanDao.queryBuilder().list()
    }

    /**
     * 删除菜谱
     */
    fun deleteFoodInfoBeanById(id: String?) {
        daoSession.foodInfoBeanDao.deleteByKey(id)
    }


    //存储搜索记录
    fun saveHistory(keyWord: String) {
        daoSession.searchHistoryEntityDao.insertOrReplace(SearchHistoryEntity(keyWord))
    }

    //清空搜索记录
    fun clearHistory() {
        daoSession.searchHistoryEntityDao.deleteAll()
    }

    /**
     * 查询所有搜索记录
     */
    fun queryHistory(): List<SearchHistoryEntity> {
        // No orderBy is set, so rows come back in the query's default order.
        return daoSession.searchHistoryEntityDao.queryBuilder().list()
    }
}
