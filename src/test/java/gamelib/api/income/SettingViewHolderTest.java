/*
 * Drives SettingViewHolder on a Robolectric activity. Showing attaches its view to the decor view
 * with the icon for the saved mute state, and clicks on the music icon toggle both the stream's
 * mute and the icon. A finished seek sets the volume and stores mute_state as false, and the close
 * icon detaches the view.
 */
package gamelib.api.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;

import gamelib.util.LayoutUtil;
import gamelib.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingViewHolderTest {
    @Test
    public void overlayMutesUnmutesSavesOnSeekAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starts from volume 5, so a later value of 3 can only come from the seek bar.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // A saved state of true means show must start on the mute bitmap.
        PrefUtil.saveValue(activity, SettingViewHolder.mute_state, true);
        SettingViewHolder holder = new SettingViewHolder(activity);
        holder.show();
        assertSame(LayoutUtil.getDecorView(activity), holder.settingView.getParent());
        // assertSame needs the holder's own Bitmap objects, not equal copies.
        assertSame(holder.mute, ((BitmapDrawable) holder.ivMusic.getDrawable()).getBitmap());

        holder.ivMusic.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertSame(holder.music, ((BitmapDrawable) holder.ivMusic.getDrawable()).getBitmap());
        holder.ivMusic.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertSame(holder.mute, ((BitmapDrawable) holder.ivMusic.getDrawable()).getBitmap());

        holder.seekBar.setProgress(3);
        // setProgress alone does not deliver the stop-tracking callback, so the test calls it
        // directly.
        holder.onStopTrackingTouch(holder.seekBar);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // With true as the default, only a stored false passes.
        assertFalse(PrefUtil.getValue(activity, SettingViewHolder.mute_state, true));

        holder.ivClose.performClick();
        assertNull(holder.settingView.getParent());
    }
}
