/*
 * Checks Timer and DelayedAction through one shared counter n, so each assertion is a running
 * total of everything before it. Only update advances time, and every step depends on the order of
 * the calls above it.
 */
package com.gartevik.alieninvasion.timing;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimingTest {

	@Test
	public void timerFiresPerPeriodAndHonoursPauseStopCancelAndReArm() {
		int[] n = {0};
		TimerListener count = t -> n[0]++;
		Timer once = new Timer(1, count);
		// 0.5 + 0.5 fires once at 1 s, and 5 more seconds add nothing once the timer is finished.
		once.update(0.5f);
		once.update(0.5f);
		once.update(5);
		assertEquals(1, n[0]);
		assertTrue(once.finished);
		once.reset();
		once.start();
		once.update(1);
		assertEquals(2, n[0]);

		Timer rep = new Timer(1, true, count);
		// Six 0.5 s steps on a repeating 1 s timer fire 3 times, bringing the total to 5.
		for (int i = 0; i < 6; i++) {
			rep.update(0.5f);
		}
		assertEquals(5, n[0]);
		rep.update(0.5f);
		// pause keeps the 0.5 s already run, so after start another 0.5 s fires, giving 6.
		rep.pause();
		rep.update(5);
		assertTrue(rep.isPaused());
		assertEquals(5, n[0]);
		rep.start();
		rep.update(0.5f);
		assertEquals(6, n[0]);
		rep.update(0.5f);
		// stop, unlike pause, drops the progress: after start, 0.9 s does not fire and 0.1 more
		// does, giving 7.
		rep.stop();
		rep.update(5);
		rep.start();
		rep.update(0.9f);
		assertEquals(6, n[0]);
		rep.update(0.1f);
		assertEquals(7, n[0]);
		rep.cancel();
		rep.update(5);
		assertEquals(7, n[0]);

		// Built unstarted, the timer ignores updates until start is called.
		Timer idle = new Timer(1, false, false, count);
		idle.update(5);
		assertEquals(7, n[0]);
		idle.start();
		idle.update(1);
		assertEquals(8, n[0]);

		// The listener resets and restarts its own timer, so three 1 s steps fire three times: 8 +
		// 3 = 11.
		Timer again = new Timer(1, t -> {
			n[0]++;
			t.reset();
			t.start();
		});
		for (int i = 0; i < 3; i++) {
			again.update(1);
		}
		assertEquals(11, n[0]);
	}

	@Test
	public void scheduledActionRunsOnceOrEveryDelayWhenRepeating() {
		int[] n = {0};
		DelayedAction once = new DelayedAction(1, false, () -> n[0]++);
		DelayedRunner.getInstance().timers.clear();
		DelayedRunner.schedule(once);
		assertSame(once, DelayedRunner.getInstance().timers.get(0));
		// A 1 s action fires once, on the second 0.6 s step, and never again.
		once.update(0.6f);
		assertEquals(0, n[0]);
		for (int i = 0; i < 10; i++) {
			once.update(0.6f);
		}
		assertEquals(1, n[0]);
		assertTrue(once.finished);

		DelayedAction rep = new DelayedAction(1, true, () -> n[0]++);
		// Repeating: 3 s in 0.5 s steps fires 3 times, so 1 + 3 = 4.
		for (int i = 0; i < 6; i++) {
			rep.update(0.5f);
		}
		assertEquals(4, n[0]);
		assertFalse(rep.finished);
		// Empties the shared runner so later tests do not see this action.
		DelayedRunner.getInstance().timers.clear();
	}
}
