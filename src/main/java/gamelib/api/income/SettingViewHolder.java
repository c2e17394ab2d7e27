/*
 * Builds a settings overlay that lets the player mute the music or set its volume with a seek bar.
 * The layout is inflated by resource name and attached to the activity's decor view. The mute flag
 * is read from preferences at construction and written back whenever it changes, while
 * AudioSoundUtil handles the actual volume and playback. show and dismiss add and remove the same
 * view, and tapping the close icon or the overlay background dismisses it.
 */
package gamelib.api.income;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import gamelib.util.AudioSoundUtil;
import gamelib.util.DevLog;
import gamelib.util.LayoutUtil;
import gamelib.util.PrefUtil;

public class SettingViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private static String Tag = "SettingViewHolder";
	public static final String music_name = "blu_original_mix_MitiS_Mahi.mp3";
	public static final String mute_state = "mute_state";
	Bitmap mute;
	Bitmap music;

	boolean isMute = false;

	ViewGroup root;
	Activity mActivity;

	ImageView ivMusic;
	ImageView ivClose;

	SeekBar seekBar;
	View settingView;

	public SettingViewHolder(Activity activity) {
		mActivity = activity;
		isMute = PrefUtil.getValue(activity, mute_state, false);
		root = LayoutUtil.getDecorView(mActivity);
		initView();
		settingView.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		ivMusic.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		// attachToRoot is false because the view is only added to root later by show, so it can be
		// detached and added again.
		settingView = inflater.inflate(LayoutUtil.getLayoutResourceId(mActivity, "game_lib_setting_layout"), root, false);

		ivMusic = settingView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_iv_music"));
		seekBar = settingView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_seekbar"));
		ivClose = settingView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_iv_close"));

		// The seek bar range is two less than AudioSoundUtil.maxVolume, e.g. 13 when that is 15.
		seekBar.setMax(AudioSoundUtil.maxVolume - 2);
		Bitmap bitMap = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_close.png");
		music = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_music.png");
		mute = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_mute.png");

		ivClose.setImageBitmap(bitMap);
		refreshMute();
	}

	/**
	 * Brings the seek bar and the music icon in line with isMute; it runs after every toggle so
	 * both match the flag.
	 */
	private void refreshMute() {
		if (isMute) {
			seekBar.setProgress(0);
			ivMusic.setImageBitmap(mute);
		} else {
			seekBar.setProgress(AudioSoundUtil.currentVolume(mActivity));
			ivMusic.setImageBitmap(music);
		}
	}

	@Override
	public void onClick(View v) {
		if (ivMusic == v) {
			if (!isMute) {
				isMute = true;
				seekBar.setProgress(0);
				AudioSoundUtil.mute(mActivity);
			} else {
				isMute = false;
				seekBar.setProgress(AudioSoundUtil.currentVolume(mActivity));
				AudioSoundUtil.unMute(mActivity);
				// Unmuting reloads and starts the music track so sound resumes at once.
				AudioSoundUtil.load(mActivity, new String[]{music_name});
				AudioSoundUtil.playSound(music_name);
			}
			PrefUtil.saveValue(mActivity, mute_state, isMute);
			refreshMute();
		} else if (ivClose == v) {
			dismiss();
		} else if (settingView == v) {
			dismiss();
		}
	}

	public void dismiss() {
		if (null != settingView.getParent()) {
			root.removeView(settingView);
		}
	}

	public void show() {
		// Removing the view first means a second call never adds it twice, which addView would
		// reject for a view that already has a parent.
		dismiss();
		if (null == settingView.getParent()) {
			root.addView(settingView);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		DevLog.e(Tag, "onProgressChanged " + progress + " " + fromUser);
		// Only the latest value is kept; it is acted on when the drag ends.
		mProgress = progress;
	}

	private int mProgress;

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		DevLog.e(Tag, "onStartTrackingTouch");
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		DevLog.e(Tag, "onStopTrackingTouch");
		// A drag that ends at 0 changes nothing, so dragging to zero does not mute. Any positive
		// value clears the mute flag, saves it, replays the track and applies the volume.
		if (mProgress > 0) {
			isMute = false;
			AudioSoundUtil.load(mActivity, new String[]{music_name});
			AudioSoundUtil.playSound(music_name);
			PrefUtil.saveValue(mActivity, mute_state, isMute);
			AudioSoundUtil.setCurrentVolume(mActivity, mProgress);
		}
	}
}
