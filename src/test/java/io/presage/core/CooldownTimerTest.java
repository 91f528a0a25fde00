/*
 * Checks under Robolectric that CooldownTimer keeps its cooldown in stored preferences that other
 * instances can see, ends it exactly 900000 ms after start on the shadow clock, and that reset
 * clears it without writing anything when nothing is stored.
 */
package io.presage.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "io.presage")
public class CooldownTimerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startedCooldownOutlastsTheInstance() {
        new CooldownTimer(context).startCooldown();
        // A fresh instance still sees the cooldown, so the state must live in preferences rather
        // than in the object.
        assertTrue(new CooldownTimer(context).isCoolingDown());
    }

    @Test
    public void coolsDownForExactlyFifteenMinutes() {
        CooldownTimer timer = new CooldownTimer(context);
        assertFalse(timer.isCoolingDown());
        timer.startCooldown();
        // Fifteen minutes is 900000 ms, and one millisecond short of that the cooldown still
        // holds.
        ShadowSystemClock.advanceBy(Duration.ofMillis(899999));
        assertTrue(timer.isCoolingDown());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(timer.isCoolingDown());
    }

    @Test
    public void resetEndsTheCooldownAndWritesNothingWhenNoneIsStored() {
        CooldownTimer timer = new CooldownTimer(context);
        timer.reset();
        // With nothing stored, reset must leave preferences empty.
        assertTrue(timer.getPrefs().getAll().isEmpty());
        timer.startCooldown();
        timer.reset();
        assertFalse(timer.isCoolingDown());
    }
}
