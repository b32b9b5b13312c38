/*
 * Checks that Config_META_DATA.getQuDaoName reads the channel value "yyb" from the application's
 * manifest metadata under Robolectric.
 */
package com.valletro.common.app.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Config_META_DATATest {

    @Test
    public void channelFromManifest() {
        assertEquals("yyb", Config_META_DATA.getQuDaoName(RuntimeEnvironment.getApplication()));
    }
}
