/*
 * Tests consent and IP location. The UserMessagingPlatform used here exposes static form
 * availability, consent status and a shown-form count, and these are reset before each test.
 * ipLocation is pointed at a local IpApiServer through the JVM's HTTP proxy properties.
 */
package com.syvitor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.ipapi.IpApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import sniper.honor.real3d.shooter.assassin.free.android.GameHost;
import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;
import sniper.honor.real3d.shooter.assassin.free.android.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndLocationTest {
    @Before
    public void setUp() {
        GameHost.reset();
        UserMessagingPlatform.formsShown = 0;
        UserMessagingPlatform.formAvailable = false;
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.UNKNOWN;
    }

    @After
    public void tearDown() {
        // Clears the proxy properties that the location test sets, so later tests in the same JVM
        // connect directly.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void launchShowsTheConsentFormOnlyWhenRequired() {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        GameHost.launch();
        assertEquals(0, UserMessagingPlatform.formsShown);

        UserMessagingPlatform.formAvailable = true;
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
        GameHost.launch();
        assertEquals(0, UserMessagingPlatform.formsShown);

        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        GameHost.launch();
        // The form shows only when consent is required and a form is available. The first two
        // launches each lack one of these, and showing the form sets the status to OBTAINED.
        assertEquals(1, UserMessagingPlatform.formsShown);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus);
    }

    @Test
    public void revocationShowsPrivacyOptionsOrLogsTheError() {
        MainActivity game = GameHost.launch();
        // Debug logging is turned on so that the revocation error reaches the log under the
        // default tag.
        LogUtil.SetIsDebug(true);
        UMPManager.Companion.revocation(game);
        assertEquals(0, UserMessagingPlatform.formsShown);
        // With the status still UNKNOWN from setUp, revocation shows no form and logs an error
        // with code 3; once consent is OBTAINED, it shows the form.
        assertTrue(ShadowLog.getLogsForTag("default").stream().anyMatch(log -> log.msg.contains("revocation ===> {errorCode:3")));

        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
        UMPManager.Companion.revocation(game);
        assertEquals(1, UserMessagingPlatform.formsShown);
    }

    @Test
    public void ipLocationAnswersFromTheServiceOrEmpty() throws IOException {
        IpApiServer server = IpApiServer.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        JSONObject location = IPSeekerUtils.Companion.ipLocation();
        assertEquals("success", location.optString("status"));
        assertTrue(location.optString("query").length() > 0);

        server.stop();
        // With the server stopped, the lookup returns an empty JSONObject instead of throwing.
        assertEquals(0, IPSeekerUtils.Companion.ipLocation().length());
    }
}
