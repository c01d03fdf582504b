/*
 * Checks under Robolectric that ids from the generated R class resolve back to their resource
 * entry names, for one string, one style and one xml resource.
 */
package com.app.lkolight

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun resourcesKeepTheIdsOfTheGivenR() {
        val context = RuntimeEnvironment.getApplication()
        val res = context.resources
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name))
        // R turns the dot of a style name into an underscore, so the field Theme_LKOLight maps to
        // the entry "Theme.LKOLight".
        assertEquals("Theme.LKOLight", res.getResourceEntryName(R.style.Theme_LKOLight))
        assertEquals("provider_paths", res.getResourceEntryName(R.xml.provider_paths))
    }
}
