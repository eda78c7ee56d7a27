/*
 * Counts one-second ticks per type string in a lazily created singleton. Each type has a
 * CountDownRunnable plus a duration (default 60) and a count in shared maps. Running the runnable
 * on a background thread increments the count once a second and posts message 0 to its Handler on
 * each tick. When the count reaches the duration, it posts message 1 and resets. VERIFIY_TYPE is
 * registered in the constructor; any other type needs initRunnable(Handler, String) first, since
 * the type-keyed methods dereference the runnable directly.
 */
package com.lanvedex.client.core.utils;

import android.os.Handler;

import java.util.HashMap;

public class CountDownUtil
{
	public static final String VERIFIY_TYPE = "VERIFIY_TYPE";
	public static final String VERIFIY_EDIT_TYPE = "VERIFIY_EDIT_TYPE";
	public static final String EXAM_TYPE = "EXAM_TYPE";
	public static final String VIDEO_TYPE = "VIDEO_TYPE";
	public static final String BATTLE_TYPE = "BATTLE_TYPE";
	public static final String LORDS_TYPE = "LORDS_TYPE";

	/**
	 * Ticks per cycle when no duration is set; at one tick a second this is 60 seconds.
	 */
	static final int DEF_DURATION = 60;

	HashMap<String, CountDownRunnable> runables = new HashMap<String, CountDownRunnable>();
	HashMap<String, Integer> durations;
	/**
	 * Holds elapsed ticks, not remaining ones; every access locks on this map because the ticking
	 * thread and callers touch it at the same time.
	 */
	HashMap<String, Integer> countdowns;

	private static CountDownUtil instance;

	public static CountDownUtil getInstance()
	{
		if (instance == null)
			instance = new CountDownUtil();
		return instance;
	}

	public CountDownUtil()
	{
		runables.put(VERIFIY_TYPE, new CountDownRunnable(null, VERIFIY_TYPE));
		durations = new HashMap<String, Integer>();
		durations.put(VERIFIY_TYPE, DEF_DURATION);
		countdowns = new HashMap<String, Integer>();
		countdowns.put(VERIFIY_TYPE, 0);
	}

	/**
	 * A known type only gets its Handler replaced, keeping its count and duration; a new type
	 * starts at count 0 with DEF_DURATION.
	 */
	public void initRunnable(Handler handler, String type)
	{
		CountDownRunnable runnable = runables.get(type);
		if (runnable == null)
		{
			runables.put(type, new CountDownRunnable(handler, type));
			durations.put(type, DEF_DURATION);
			synchronized (countdowns)
			{
				countdowns.put(type, 0);
			}
		} else
		{
			runnable.setHandler(handler);
		}
	}

	public void initRunnable(String type)
	{
		getRunnable(type).init();
	}

	/**
	 * Takes effect at the loop's next check, since run reads the duration on each iteration.
	 */
	public void setDuration(String type, int duration)
	{
		durations.put(type, duration);
	}

	public CountDownRunnable getRunnable(String type)
	{
		CountDownRunnable runnable = runables.get(type);
		return runnable;
	}

	public int getCountDown(String type)
	{
		return getRunnable(type).getCountDown();
	}

	public int getDuration(String type)
	{
		return getRunnable(type).getDuration();
	}

	public void setProgress(String type, int progress)
	{
		getRunnable(type).setProgress(progress);
	}

	public void Pause(String type)
	{
		getRunnable(type).pause();
	}

	public void Stop(String type)
	{
		getRunnable(type).stop();

	}

	public void Play(String type)
	{
		getRunnable(type).play();
	}

	public class CountDownRunnable implements Runnable
	{
		Handler handler;
		String type;
		/**
		 * Cleared by stop or init; the loop then ends after its current one-second sleep.
		 */
		volatile boolean isRun;
		volatile boolean isPause;
		/**
		 * Incremented each time run starts; an older loop that sees a newer value exits without
		 * sending message 1 or resetting, so a stopped and restarted timer is not reset by its old
		 * thread.
		 */
		private volatile int generation;

		public CountDownRunnable(Handler handler, String type)
		{
			this.handler = handler;
			this.type = type;
		}

		void setHandler(Handler handler)
		{
			this.handler = handler;
		}

		@Override
		public void run()
		{
			final int gen;
			synchronized (this)
			{
				// A second run while one is active returns at once, so one loop at most ticks per
				// runnable.
				if (isRun)
					return;
				isRun = true;
				gen = ++generation;
			}

			do
			{
				// While paused the loop keeps sleeping but neither counts nor notifies, so the
				// cycle is stretched rather than ended.
				if (!isPause)
				{
					countdown();
					if (handler != null)
						handler.sendEmptyMessage(0);
				}

				try
				{
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			} while (this.getCountDown() < this.getDuration() && isRun && gen == generation);
			synchronized (this)
			{
				if (gen != generation)
					return;
				if (handler != null)
					handler.sendEmptyMessage(1);
				// init sets the count back to 0 and clears the pause flag, ready for the next run.
				init();
				isRun = false;
			}
		}

		private void countdown()
		{
			synchronized (countdowns)
			{
				int temp = countdowns.get(type);
				countdowns.put(type, temp + 1);
			}
		}

		void init()
		{
			this.isRun = false;
			this.isPause = false;
			synchronized (countdowns)
			{
				countdowns.put(type, 0);
			}
		}

		/**
		 * A value at or above the duration ends the loop at its next check.
		 */
		void setProgress(int progress)
		{
			synchronized (countdowns)
			{
				countdowns.put(type, progress);
			}
		}

		int getCountDown()
		{
			synchronized (countdowns)
			{
				return countdowns.get(type);
			}
		}

		int getDuration()
		{
			return durations.get(type);
		}

		public void play()
		{
			isPause = false;
		}

		public void pause()
		{
			isPause = true;
		}

		public void stop()
		{
			isRun = false;
		}

		public boolean isPause()
		{
			return isPause;
		}
	}
}
