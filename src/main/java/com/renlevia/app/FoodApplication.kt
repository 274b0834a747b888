/*
 * Publishes the running Application through getInstance, which throws if it is called before
 * onCreate has set the instance.
 */
package com.renlevia.app

import android.app.Application

class FoodApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: FoodApplication

        fun getInstance(): FoodApplication = instance
    }
}
