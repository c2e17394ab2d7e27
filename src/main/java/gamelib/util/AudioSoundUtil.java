/*
 * Wraps the music stream's volume controls on AudioManager. It also keeps one lazily built
 * SoundPool with the ids of asset sounds, each loaded once per name and played by name.
 */
package gamelib.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The music stream's volume, and short sounds played from assets.
 */
public class AudioSoundUtil {
	/**
	 * Zero until init runs.
	 */
	public static int maxVolume;
	static SoundPool soundPool;
	static final Map<String, Integer> soundIds = new HashMap<>();

	static AudioManager audio(Context context) {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void init(Context context) {
		maxVolume = audio(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static int currentVolume(Context context) {
		return audio(context).getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static void setCurrentVolume(Context context, int volume) {
		// With flags 0 the volume changes without showing the system volume UI.
		audio(context).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	public static void mute(Context context) {
		audio(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
	}

	public static void unMute(Context context) {
		audio(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
	}

	public static void load(Context context, String[] names) {
		// Built on the first load and reused after that.
		if (null == soundPool) {
			soundPool = new SoundPool.Builder().build();
		}
		for (String name : names) {
			// A name that is already loaded keeps its first id and is not loaded again.
			if (soundIds.containsKey(name)) {
				continue;
			}
			try (AssetFileDescriptor fd = context.getAssets().openFd(name)) {
				soundIds.put(name, soundPool.load(fd, 1));
			} catch (IOException e) {
				// A missing asset is only logged, and playSound for that name then does nothing.
				DevLog.e("AudioSoundUtil", "no sound " + name);
			}
		}
	}

	public static void playSound(String name) {
		Integer id = soundIds.get(name);
		if (null != soundPool && null != id) {
			// Plays at full volume on both channels, priority 1, no loop, normal rate. SoundPool
			// loads asynchronously, so a sound played right after load may not be heard yet.
			soundPool.play(id, 1, 1, 1, 0, 1);
		}
	}
}
