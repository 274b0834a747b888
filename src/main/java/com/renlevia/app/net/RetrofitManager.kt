/*
 * Keeps one FoodService and one AdService, each created through RetrofitFactory the first time it
 * is asked for and returned on every later call.
 */
package com.renlevia.app.net

/**
 *
 * @ description: 保证foodService是单例
 */
object RetrofitManager {

    private var foodService: FoodService? = null
    private var adService: AdService? = null
    private val foodServiceLock = Any()
    private val adServiceLock = Any()

    /**
     * 获取Api 实例
     */
    fun getFoodServiceInstance(): FoodService {
        // The null check and the assignment both run under the lock, so callers arriving together
        // on first use all get the same instance; the separate locks mean each service is created
        // without waiting on the other.
        synchronized(foodServiceLock) {
            if (foodService == null) {
                foodService = RetrofitFactory.getFoodServiceV1()
            }
            return foodService as FoodService
        }
    }

    /**
     * 获取广告服务实例
     */
    fun getAdService(): AdService {
        synchronized(adServiceLock) {
            if (adService == null) {
                adService = RetrofitFactory.getFoodAdService()
            }
            return adService as AdService
        }
    }

}
