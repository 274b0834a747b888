/*
 * Checks that the ad configuration request made through RetrofitManager's ad service gets an
 * answer with state "1". It also checks that the client logs, under tag FoodApp, record the
 * request line, the X-Client-Info header and a 200 response.
 */
package com.renlevia.app

import com.renlevia.app.net.RetrofitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdServiceTest : AppTest() {

    @Test
    fun theAdConfigurationComesThroughTheClientWithItsHeaderAndLogging() {
        // blockingFirst waits for the first emission, so the log checks run after the response has
        // arrived.
        val config = RetrofitManager.getAdService().getADConfig().blockingFirst() as Map<*, *>
        assertEquals("1", config["state"])
        val logs = ShadowLog.getLogsForTag("FoodApp").map { it.msg }
        assertTrue(logs.any { it == "--> GET ${server.url}ytkapplicaton/anComicConfig" })
        assertTrue(logs.any { it.contains("X-Client-Info: {\"packageName\":\"com.renlevia.app\"") })
        assertTrue(logs.any { it.startsWith("<-- 200") })
    }
}
