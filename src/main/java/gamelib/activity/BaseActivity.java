package gamelib.activity;

import android.app.Activity;

/**
 * Base of the game screen. The engine's player view that it hosts in the game is not rebuilt here.
 */
public class BaseActivity extends Activity {
}
