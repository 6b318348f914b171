/*
 * Signs in as a store manager and checks what lands in the preferences and on screen. It then
 * starts the launcher again to check that the stored kind skips sign-in.
 */
package com.evratix.datawatch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppScreens {

    @Test
    public void signInStoresBothKeysAndLaterStartsGoStraightToThePages() {
        signIn(R.id.kind_storemgr, "0788444555");
        SharedPreferences prefs = activity.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        assertEquals("0788444555", prefs.getString("code", null));
        assertEquals("storemgr", prefs.getString("user_type", null));
        ViewPager pager = (ViewPager) view(R.id.pager);
        // The pager opens on the form page.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(view(R.id.storemgr).isShown());

        start();
        // The sign-in layout was never inflated on this start, so its button is absent.
        assertNull(view(R.id.signin));
        assertTrue(view(R.id.storemgr).isShown());
        assertEquals("My Drafts", ((ViewPager) view(R.id.pager)).getAdapter().getPageTitle(1));
    }
}
