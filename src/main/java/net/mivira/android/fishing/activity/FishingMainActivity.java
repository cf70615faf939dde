/*
 * Runs the main fishing screen: each cast draws a weighted fish from the unlocked, allowed baits,
 * the fish's bite opens a timed strike window, and a strike by tap or shake scores the catch into
 * the shared FishingState. When the bobber reports it is out, a result panel shows the bait, an
 * empty hook, a frog or the fish with its looping keyed video, then fades. The end of that fade
 * shows score progress and starts the next cast unless the activity is paused. Lifecycle methods
 * own the player, wake lock, sensor listener, lake sound and ad manager, stopping or releasing
 * them on pause, stop or destroy and rebuilding the cast on resume. biteFlag, bobberState, points
 * and pointsIncrement are shared by strike, the bite callbacks and the reward flow.
 */
package net.mivira.android.fishing.activity;

import ads.AdManager;

import media.CatchSound;
import media.LakeSound;
import media.ShaderEffect;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import prefs.Prefs;

import fishing.game.FishingState;

import game.fishing.ActiveFish;
import game.fishing.ErraticFish;
import game.fishing.FastBiteFish;
import game.fishing.FishBiteSimulator;
import game.fishing.LazyFish;
import game.fishing.ModerateBiteFish;
import game.fishing.QuickFish;
import game.fishing.ReelingFish;
import game.fishing.SlowBiteFish;

import java.util.Random;

import com.google.common.collect.ImmutableList;

import net.mivira.android.fishing.R;
import net.mivira.android.fishing.model.bobber.Bobber;
import net.mivira.android.fishing.views.FishingProgressBar;
import net.mivira.android.fishing.views.NewLeveLSplash;

public class FishingMainActivity extends BaseActivity
        implements View.OnClickListener, FishBiteSimulator.BiteListener, Bobber.BobberOutListener,
        Animation.AnimationListener, SensorEventListener,
        FishingProgressBar.CompletionListener, NewLeveLSplash.SplashListener {

    /**
     * Outcome that onBobberOut shows: bait is set at each cast and stays until a bite expires or a
     * strike lands during a bite; empty means the bite window ran out; fish means a strike landed
     * during a bite; frog shows a frog image.
     */
    enum BobberState {
        empty, fish, bait, frog
    }

    private LinearLayout splashLayout;
    private Animation splashAnimation;
    private ImmutableList<ShaderEffect> blueKeyEffects;
    private ImmutableList<ShaderEffect> redKeyEffects;
    private PlayerView playerView;
    private ExoPlayer player;
    private LakeSound lakeSound;
    private Prefs prefs;
    private TextView tvName, tvSize, tvPoints;
    FishingProgressBar progressBar;
    private NewLeveLSplash levelSplash;
    /**
     * points holds the total before the latest catch and pointsIncrement holds that catch's score;
     * both feed the progress bar and survive recreation through the saved bundle.
     */
    int points, pointsIncrement;
    private Button btnAction;
    private Bobber bobber;
    /**
     * Previous accelerometer reading, compared with the next one in onSensorChanged; lastUpdate is
     * its time in ms and starts at 0.
     */
    private float axelerometerX, axelerometerY, axelerometerZ;
    private long lastUpdate = 0;
    private ImageButton btnCast;
    private ImageView imgAction;
    private Random rand = new Random();
    private FishBiteSimulator fish;
    private RelativeLayout view;
    /**
     * True from onBite until the idle timeout fires, a strike lands or a new cast starts; a strike
     * scores a fish only while it is set.
     */
    private boolean biteFlag = false;
    private Handler handler = new Handler();
    /**
     * One reused instance, so removeCallbacks can cancel the pending timeout it posted earlier.
     */
    private IdleTimeoutTask idleTask = new IdleTimeoutTask();
    /**
     * Side decoration bitmaps owned by this activity; they are recycled before replacement and in
     * onDestroy.
     */
    private Bitmap bLeft = null;
    private Bitmap bRight = null;
    private ImageView imgLeft;
    private ImageView imgRight;
    private BobberState bobberState = BobberState.bait;
    private boolean recordExists;
    private Animation animation;
    private FishingState settings;
    private Sensor accelerometer;
    private SensorManager sensorManager;
    Context appContext;
    /**
     * Set when a rewarded ad is shown from the result button, so onComplete keeps the pending
     * increment in settings; RewardCallback clears it when the ad finishes.
     */
    boolean hasReward;
    private AdManager adHelper;
    private Toast toast;
    /**
     * Measured in the first global layout pass; null until then.
     */
    private Point screenSize = null;
    /**
     * Fragment shader for fish videos keyed on blue: any pixel whose RGB lies within distance 0.63
     * of pure blue is discarded, so the views behind the non-opaque TextureView show through.
     */
    String blueKeyFragmentShader = "precision mediump float;\n" +
            "varying vec2 vTexSamplingCoord;\n" +
            "uniform sampler2D uTexSampler;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(uTexSampler, vTexSamplingCoord);\n" +
            "    \n" +
            "    // Колір фону з вашого відео #1a751a в форматі 0.0-1.0\n" +
            "    vec3 keyColor = vec3(0.0, 0.0, 1.0);\n" +
            "    \n" +
            "    // Рахуємо відстань між кольором пікселя та зеленим фоном\n" +
            "    float dist = distance(color.rgb, keyColor);\n" +
            "    \n" +
            "    // Якщо відстань мала (колір схожий на зелений) — видаляємо\n" +
            "    // Поріг 0.63 підібраний під ваше відео\n" +
            "    if (dist < 0.63) discard;\n" +
            "    \n" +
            "    gl_FragColor = color;\n" +
            "}\n";
    /**
     * Same keying as blueKeyFragmentShader but against pure red; preparePlayer picks one of the
     * two by the fish's blueKey.
     */
    String redKeyFragmentShader = "precision mediump float;\n" +
            "varying vec2 vTexSamplingCoord;\n" +
            "uniform sampler2D uTexSampler;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(uTexSampler, vTexSamplingCoord);\n" +
            "    \n" +
            "    // Колір фону з вашого відео #1a751a в форматі 0.0-1.0\n" +
            "    vec3 keyColor = vec3(1.0, 0.0, 0.0);\n" +
            "    \n" +
            "    // Рахуємо відстань між кольором пікселя та зеленим фоном\n" +
            "    float dist = distance(color.rgb, keyColor);\n" +
            "    \n" +
            "    // Якщо відстань мала (колір схожий на зелений) — видаляємо\n" +
            "    // Поріг 0.63 підібраний під ваше відео\n" +
            "    if (dist < 0.63) discard;\n" +
            "    \n" +
            "    gl_FragColor = color;\n" +
            "}\n";

    /**
     * Picks a fish by weight among levels whose unlock flag and bait flag are both set, or returns
     * null when none are. The first pass sums the weights; a random r below that sum is then
     * walked down the same set from level20 to level1, subtracting each weight until r falls
     * inside one. Example: only levels 1 and 2 allowed gives a total of 71; r from 0 to 20 returns
     * QuickFish, and r from 21 to 70 leaves 0 to 49 after subtracting 21, returning ErraticFish.
     */
    private FishBiteSimulator chooseFish(FishingState s) {
        // Фаза 1: зважений вибір риби ТІЛЬКИ серед увімкнених наживок
        int total = 0;
        if (s.level1Unlocked && s.bait1Allowed) total += 50;
        if (s.level2Unlocked && s.bait2Allowed) total += 21;
        if (s.level3Unlocked && s.bait3Allowed) total += 24;
        if (s.level4Unlocked && s.bait4Allowed) total += 18;
        if (s.level5Unlocked && s.bait5Allowed) total += 6;
        if (s.level10Unlocked && s.bait6Allowed) total += 1;
        if (s.level15Unlocked && s.bait7Allowed) total += 3;
        if (s.level20Unlocked && s.bait8Allowed) total += 2;

        // Якщо жодна наживка не дозволена — кидок повністю іде в порожнечу
        if (total == 0) return null;

        // nextInt needs a positive bound, which the zero check above guarantees.
        int r = rand.nextInt(total);

        // Фаза 2: знайти перший рівень, на якому r не вичерпався
        if (s.level20Unlocked && s.bait8Allowed) { if (r < 2)  return new ModerateBiteFish(getApplicationContext()); r -= 2; }
        if (s.level15Unlocked && s.bait7Allowed) { if (r < 3)  return new SlowBiteFish(getApplicationContext()); r -= 3; }
        if (s.level10Unlocked && s.bait6Allowed) { if (r < 1)  return new LazyFish(getApplicationContext()); r--; }
        if (s.level5Unlocked && s.bait5Allowed) { if (r < 6)  return new ActiveFish(getApplicationContext()); r -= 6; }
        if (s.level4Unlocked && s.bait4Allowed) { if (r < 18) return new FastBiteFish(getApplicationContext()); r -= 18; }
        if (s.level3Unlocked && s.bait3Allowed) { if (r < 24) return new ReelingFish(getApplicationContext()); r -= 24; }
        if (s.level2Unlocked && s.bait2Allowed) { if (r < 21) return new QuickFish(getApplicationContext()); r -= 21; }
        if (s.level1Unlocked && s.bait1Allowed) { if (r < 50) return new ErraticFish(getApplicationContext()); }

        return null;
    }

    /**
     * Hides the status and navigation bars; a swipe shows them briefly before they hide again.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller == null) return;
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Only a TextureView surface can be made non-opaque, which lets shader-discarded pixels show
     * the views behind the player; other surface types are left as they are.
     */
    private void makePlayerViewTransparent() {
        android.view.View surface = playerView.getVideoSurfaceView();
        if (surface instanceof android.view.TextureView) {
            ((android.view.TextureView) surface).setOpaque(false);
        }
    }

    private void startPlayback() {
        player.play();
    }

    /**
     * Replaces any existing player with a new one for videoRes. blueKey picks the blue-keyed
     * effect list when true and the red one otherwise.
     */
    private void preparePlayer(int videoRes, boolean blueKey) {

        // Detaching the view first keeps it from holding a player that is about to be released.
        playerView.setPlayer(null);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        player = new ExoPlayer.Builder(appContext).build();
        player.setVideoEffects(blueKey ? blueKeyEffects : redKeyEffects);

        // The URI carries the raw resource id as its path under the android.resource scheme.
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).path(Integer.toString(videoRes)).build();
        MediaItem mediaItem = MediaItem.fromUri(uri);

        player.setMediaItem(mediaItem);
        // The clip loops until the player is replaced or released.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);

        playerView.setPlayer(player);
        // Prepares without playing; onBobberOut starts playback only when the fish result is
        // shown.
        player.prepare();
    }

    /**
     * Replaces the two side decorations. Old bitmaps are recycled first. In season 0, day index 0
     * to 9 picks a matching left and right pair and any other index leaves both null. Season 1
     * always uses the winter tree pair, and other seasons leave both null. onResume passes lakeId
     * as the day.
     */
    private void loadBitmaps(int day) {
        if (bLeft != null) bLeft.recycle();
        bLeft = null;
        if (bRight != null) bRight.recycle();
        bRight = null;

        if (settings.season == 0) {

            switch (day) {
                case 0:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_lily_pad);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_lily_pad);
                    break;
                case 1:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_island);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_island);
                    break;
                case 2:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_log);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_log);
                    break;
                case 3:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_milo);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_milo);
                    break;
                case 4:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_steeple);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_steeple);
                    break;
                case 5:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_owl);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_owl);
                    break;
                case 6:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_headstone);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_headstone);
                    break;
                case 7:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_catfish);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_catfish);
                    break;
                case 8:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_tree);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_tree);
                    break;
                case 9:
                    bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_lifebuoy);
                    bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_lifebuoy);
                    break;
            }

        } else if (settings.season == 1) {

            bLeft = BitmapFactory.decodeResource(getResources(), R.drawable.left_tree_winter);
            bRight = BitmapFactory.decodeResource(getResources(), R.drawable.right_tree_winter);

        }

        // A null bitmap clears the image view.
        imgLeft.setImageBitmap(bLeft);
        imgRight.setImageBitmap(bRight);
    }

    /**
     * Maps bait index 0 to 9 to its large image; any other index falls back to the index 0 image.
     */
    private void showBaitImage() {
        switch (settings.bait) {
            case 0:
                imgAction.setImageResource(R.drawable.ic_seledey_big);
                break;
            case 1:
                imgAction.setImageResource(R.drawable.ic_peas_big);
                break;
            case 2:
                imgAction.setImageResource(R.drawable.ic_bloodworm_big);
                break;
            case 3:
                imgAction.setImageResource(R.drawable.ic_makuha_big);
                break;
            case 4:
                imgAction.setImageResource(R.drawable.ic_corn_big);
                break;
            case 5:
                imgAction.setImageResource(R.drawable.ic_cameleon_big);
                break;
            case 6:
                imgAction.setImageResource(R.drawable.ic_dough_big);
                break;
            case 7:
                imgAction.setImageResource(R.drawable.ic_pot_big);
                break;
            case 8:
                imgAction.setImageResource(R.drawable.ic_siom_big);
                break;
            case 9:
                imgAction.setImageResource(R.drawable.ic_trash_big);
                break;
            default:
                imgAction.setImageResource(R.drawable.ic_seledey_big);
        }
    }

    /**
     * Reuses the single Toast created in onCreate, giving it a freshly inflated custom view each
     * time, pinned to the top-left with short duration.
     */
    private void showToast(String s) {
        final LayoutInflater inflater = getLayoutInflater();
        final android.view.View toastView = inflater.inflate(R.layout.new_toast, findViewById(R.id.toast_layout));

        final TextView text = toastView.findViewById(R.id.text);
        text.setText(s);
        text.setTextColor(getResources().getColor(R.color.brown_color2));
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Handles a strike from the cast button or a shake; the button stays disabled until the next
     * cast, so a strike counts once. Only during a bite does it score: the fish's current range is
     * added to daily weight, the per-species count, weight and points, and the total points.
     * Afterwards help toasts explain a bait or empty result, an empty result is counted, and the
     * bobber is told to strike.
     */
    private void strike() {
        btnCast.setEnabled(false);
        if (biteFlag) {
            handler.removeCallbacks(idleTask);

            bobberState = BobberState.fish;
            settings.dailyWeight += fish.getCurrentRange();

            // Score is a tenth of the range, halved for premium and halved again when help is
            // shown: range 240 gives 24, then 12, then 6. The int cast truncates, so 245 with both
            // halvings gives 6.125 and scores 6.
            float points = fish.getCurrentRange() / 10f;

            points /= settings.premium ? 2 : 1;
            points /= settings.helpShown ? 2 : 1;

            pointsIncrement = (int) points;
            // this.points keeps the total before this catch, which the progress bar animates from,
            // while settings.points gets the new total.
            settings.points = (this.points = settings.points) + pointsIncrement;

            // A record needs more than nine tenths of maxRange, for example above 900 when
            // maxRange is 1000; ErraticFish catches never count.
            recordExists = (fish.getCurrentRange() > fish.maxRange * 9 / 10)
                    && !(fish instanceof ErraticFish);
            // Each listed fish class feeds its own statistics bucket; any other class adds only to
            // the shared totals above.
            if (fish instanceof ModerateBiteFish) {
                settings.carpCount++;
                settings.carpWeight += fish.getCurrentRange();
                settings.carpPoints += pointsIncrement;
            } else if (fish instanceof FastBiteFish) {
                settings.crucianCount++;
                settings.crucianWeight += fish.getCurrentRange();
                settings.crucianPoints += pointsIncrement;
            } else if (fish instanceof ReelingFish) {
                settings.perchCount++;
                settings.perchWeight += fish.getCurrentRange();
                settings.perchPoints += pointsIncrement;
            } else if (fish instanceof ErraticFish) {
                settings.spratCount++;
                settings.spratWeight += fish.getCurrentRange();
                settings.spratPoints += pointsIncrement;
            } else if (fish instanceof QuickFish) {
                settings.roachCount++;
                settings.roachWeight += fish.getCurrentRange();
                settings.roachPoints += pointsIncrement;
            } else if (fish instanceof SlowBiteFish) {
                settings.breamCount++;
                settings.breamWeight += fish.getCurrentRange();
                settings.breamPoints += pointsIncrement;
            } else if (fish instanceof ActiveFish) {
                settings.ruddCount++;
                settings.ruddWeight += fish.getCurrentRange();
                settings.ruddPoints += pointsIncrement;
            } else if (fish instanceof LazyFish) {
                settings.tenchCount++;
                settings.tenchWeight += fish.getCurrentRange();
                settings.tenchPoints += pointsIncrement;
            }
            // Clearing the flag stops a second strike from scoring the same bite.
            biteFlag = false;

        }
        // Help toasts cover the two non-catch outcomes.
        if (settings.helpShown) {
            if (bobberState == BobberState.bait) {
                showToast(getResources().getString(R.string.lure_4_catch));
            }
            if (bobberState == BobberState.empty) {
                showToast(getResources().getString(R.string.test_hint2));
            }
        }
        if (bobberState == BobberState.empty) {
            settings.emptyCount++;
        }

        bobber.strike();
    }

    /**
     * Starts a fresh cast: it stops the old fish's timers, draws a new fish, resets the outcome to
     * bait and drops any pending bite and its timeout. With no allowed bait, the bobber is dropped
     * without a new fish or video. setFish goes straight to the bobber: onResume and the first
     * layout pass true, and the end of the result fade passes false.
     */
    private void newCast(boolean setFish) {
        if (fish != null) {
            fish.stop();
        }
        fish = chooseFish(settings);
        bobberState = BobberState.bait;
        // A bite and its window from the last cast end with it.
        handler.removeCallbacks(idleTask);
        biteFlag = false;

        if (fish != null) {
            fish.setBiteListener(this);
            bobber.setFish(fish);
            preparePlayer(fish.videoRes, fish.blueKey);
        }
        bobber.dropNewBobber(setFish);
        // screenSize stays null until the first global layout measures it.
        bobber.initializeDimensions(screenSize);
        btnCast.setEnabled(true);

    }

    /**
     * Runs when the progress bar finishes. prefs.addPoints receives the increment and returns a
     * bonus. A non-zero bonus is shown with its amount, after a record message when the catch set
     * one; a record alone shows only the record message. Unless a reward is pending, the stored
     * progress flag and increment are cleared.
     */
    @Override
    public void onComplete() {
        int bonus = prefs.addPoints(pointsIncrement);
        String[] messages;
        if (bonus != 0) {
            messages = recordExists ? new String[]{getString(R.string.new_record),
                    getString(R.string.grain_bonus), "" + bonus}
                    : new String[]{getString(R.string.grain_bonus), "" + bonus};

            levelSplash.showMessages(messages);
        } else if (recordExists) {
            messages = new String[]{getString(R.string.new_record)};
            levelSplash.showMessages(messages);
        }
        if (!hasReward) {
            settings.showProgress = false;
            settings.pointsIncrement = 0;
        }
    }

    @Override
    public void onSplashFinished() {

    }

    /**
     * Ends a bite window: once it fires, a strike no longer catches and the outcome becomes empty.
     */
    private class IdleTimeoutTask implements Runnable {
        @Override
        public void run() {
            handler.removeCallbacks(idleTask);
            biteFlag = false;
            bobberState = BobberState.empty;
        }
    }

    /**
     * Opens a bite window of idleTimeout ms; a new bite restarts the window rather than stacking a
     * second timeout.
     */
    @Override
    public void onBite(int idleTimeout) {
        biteFlag = true;
        handler.removeCallbacks(idleTask);
        handler.postDelayed(idleTask, idleTimeout);
    }

    /**
     * Fills and shows the result panel for the current outcome when the bobber leaves the water,
     * clearing the text fields and reward button first. Only the fish outcome shows name, weight
     * and points and plays the catch sound unless muted. It also offers the reward button when the
     * catch scored at least 10 and a rewarded ad is ready, and swaps the image for the looping
     * video.
     */
    @Override
    public void onBobberOut() {
        tvName.setText("");
        tvSize.setText("");
        tvPoints.setText("");
        btnAction.setVisibility(android.view.View.INVISIBLE);
        switch (bobberState) {
            case empty:
                imgAction.setImageResource(R.drawable.ic_empty_big);
                playerView.setVisibility(android.view.View.GONE);
                imgAction.setVisibility(android.view.View.VISIBLE);
                break;
            case fish:
                imgAction.setImageResource(fish.getIconRes());
                tvName.setText(fish.getName());
                tvSize.setText(fish.getCurrentRange()
                        + getResources().getString(R.string.g));
                tvPoints.setText(pointsIncrement + " points");
                if (!settings.muted) {
                    new CatchSound(this)
                            .play(fish.getCurrentRange());
                }
                if (pointsIncrement >= 10
                        && adHelper.isAnyRewardedReady()) {
                    btnAction.setVisibility(android.view.View.VISIBLE);
                }
                playerView.setVisibility(android.view.View.VISIBLE);
                imgAction.setVisibility(android.view.View.GONE);
                break;
            case bait:
                showBaitImage();
                playerView.setVisibility(android.view.View.GONE);
                imgAction.setVisibility(android.view.View.VISIBLE);
                break;
            case frog:
                imgAction.setImageResource(R.drawable.ic_frog_big);
                playerView.setVisibility(android.view.View.GONE);
                imgAction.setVisibility(android.view.View.VISIBLE);
                break;
            default:
                break;
        }
        // Clearing and restarting the fade makes it run from the start each time; onAnimationEnd
        // handles its end.
        view.setVisibility(android.view.View.VISIBLE);
        view.setAnimation(animation);
        view.clearAnimation();
        view.startAnimation(animation);
        // Only the fish outcome makes the player visible, so the video plays only for catches.
        if (playerView.getVisibility()==View.VISIBLE){
            startPlayback();
        }
    }

    /**
     * Hook from BaseActivity; here it only removes banner ads.
     */
    @Override
    void loadData() {
        adHelper.removeAllBanners();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * End of the result fade: hides the panel, starts score progress from the pre-catch total for
     * a catch, and casts again unless paused, since onResume casts on its own.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d("FishingMainActivity", "onAnimationEnd");
        view.setVisibility(View.GONE);
        if (bobberState == BobberState.fish) {
            progressBar.showProgress(points, pointsIncrement);
        }
        if (!paused) {
            newCast(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Routes taps. The result button shows a rewarded ad; if one was shown, it marks the reward
     * pending and stores the increment for RewardCallback. Menu and stats open their screens and
     * request an interstitial 200 ms later. The cast button strikes.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnAction:
                if (adHelper.showRewarded()) {
                    hasReward = true;
                    settings.pointsIncrement = pointsIncrement;
                }
                break;
            case R.id.btnMenu:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                btnAction.postDelayed(
                        () -> {
                            adHelper
                                    .showInterstitial();
                        }, 200);
                break;
            case R.id.btnStats:
                intent = new Intent(this, StatisticsActivity2.class);
                startActivity(intent);
                btnAction.postDelayed(
                        () -> {
                            adHelper
                                    .showInterstitial();
                        }, 200);
                break;
            case R.id.btnCast:
                strike();
                break;
        }

    }

    /**
     * Binds views and listeners, loads both fade animations, and sets up the sensor, ads and the
     * two shader effect lists; the first cast waits for layout so the screen size is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("FishingMainActivity", "onCreate");
        setContentView(R.layout.activity_fishing2);
        appContext = getApplicationContext();
        final android.view.View content = findViewById(R.id.rightcat);

        // The size comes from the right decoration view with its height doubled; the listener
        // removes itself so it runs once.
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        screenSize = new Point(content.getWidth(),
                                content.getHeight() * 2);
                        content.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        newCast(true);
                        Log.e("FishingMainActivity", "onGlobalLayout "
                                + screenSize.x + " " + screenSize.y);
                    }
                });

        splashAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fade_out);
        splashLayout = findViewById(R.id.splash);
        // A recreated activity skips the splash; a fresh start fades it out after 2000 ms and
        // hides it when the fade ends.
        if (savedInstanceState != null) {
            splashLayout.setVisibility(android.view.View.GONE);
        } else {
            splashLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    splashAnimation.setAnimationListener(
                            new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    splashLayout.setVisibility(android.view.View.GONE);
                                }
                            }
                    );
                    splashLayout.clearAnimation();
                    splashLayout.startAnimation(splashAnimation);
                }
            }, 2000);
        }

        settings = FishingState.getInstance(this);

        btnCast = findViewById(R.id.btnCast);
        btnCast.setOnClickListener(this);

        ImageButton btnMenu = findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(this);

        ImageButton btnStats = findViewById(R.id.btnStats);
        btnStats.setOnClickListener(this);

        bobber = findViewById(R.id.custom1);
        bobber.setOnBobberOutListener(this);

        btnAction = findViewById(R.id.btnAction);
        btnAction.setOnClickListener(this);

        imgAction = findViewById(R.id.imgAction);

        imgLeft = findViewById(R.id.leftcat);
        imgRight = findViewById(R.id.rightcat);
        view = findViewById(R.id.background2);
        tvName = findViewById(R.id.tvName);
        tvSize = findViewById(R.id.tvSize);
        tvPoints = findViewById(R.id.tvPoints);

        animation = AnimationUtils.loadAnimation(this,
                R.anim.fade_out_long);
        animation.setAnimationListener(this);

        progressBar = findViewById(R.id.progress);
        progressBar.setListener(this);

        levelSplash = findViewById(R.id.levelSplash);
        levelSplash.setListener(this);

        playerView = findViewById(R.id.erraticPlayerView2);
        prefs = Prefs.getInstance(this);
        toast = new Toast(getApplicationContext());

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered only when the sensor exists and shaking is enabled; onResume registers again
        // when enabled, and onPause unregisters.
        if (accelerometer != null && settings.axeleroEnabled) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // The banner container id is passed only when ads are visible, otherwise 0; RewardCallback
        // receives rewarded-ad results.
        adHelper = new AdManager();
        adHelper
                .start(this,
                        settings.isAdVisible() ? R.id.ad_view_container
                                : 0,
                        settings.isAdVisible(), true, new RewardCallback(this));

        // Each list wraps one shader; preparePlayer applies one of them to every new player.
        blueKeyEffects = ImmutableList.of(new ShaderEffect(blueKeyFragmentShader));
        redKeyEffects = ImmutableList.of(new ShaderEffect(redKeyFragmentShader));
    }

    /**
     * Detaches the bitmaps from their views before recycling them, and releases the player if
     * onStop has not already done so.
     */
    @Override
    public void onDestroy() {
        Log.e("FishingMainActivity", "onDestroy");
        imgLeft.setImageBitmap(null);
        imgRight.setImageBitmap(null);
        if (bLeft != null) {
            bLeft.recycle();
        }
        bLeft = null;
        if (bRight != null) {
            bRight.recycle();
        }
        bRight = null;
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
        adHelper.destroyAll();
    }

    /**
     * Starts true so no animation end casts before the first onResume; onPause sets it and
     * onResume clears it.
     */
    private boolean paused = true;

    /**
     * Stops what runs while fishing: the sensor, fish timers, bobber, wake lock and lake sound,
     * then pauses ads.
     */
    @Override
    public void onPause() {
        Log.e("FishingMainActivity", "onPause");
        paused = true;
        sensorManager.unregisterListener(this);
        if (fish != null) {
            fish.stop();
        }
        if (bobber != null) {
            bobber.stopBobber();
        }
        // A held lock is released; otherwise the reference is dropped.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        } else {
            wakeLock = null;
        }
        if (lakeSound != null) {
            lakeSound.stop();
        }
        super.onPause();
        adHelper.pauseAll();
    }

    /**
     * Restores the two values written in onSaveInstanceState under the same keys.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        points = savedInstanceState.getInt("points");
        pointsIncrement = savedInstanceState.getInt("pointsInc");
    }

    /**
     * Static, so it is shared by every instance; onResume releases any held lock before creating a
     * new one.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * Resumes ads, hides the system bars and takes a full wake lock that keeps the screen on while
     * fishing. It then resets daily stats, loads the lake's decorations, prepares the bobber and a
     * fish, re-registers the shake listener and casts. The lake sound plays only when not muted
     * and in season 0.
     */
    @Override
    public void onResume() {
        Log.e("FishingMainActivity", "onResume");

        paused = false;
        adHelper
                .resumeAll();
        super.onResume();
        hideSystemBars();

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        PowerManager powerManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "FloatFishing:FishingMainActivity");

        // Acquired without a timeout; it is held until onPause or the next onResume releases it.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        if (fish != null) {
            fish.stop();
        }
        btnCast.setEnabled(true);

        settings.resetDailyStats();
        loadBitmaps(settings.lakeId);

        bobber.initWithPreset(this, settings.bobber);
        bobber.initializeDimensions(screenSize);

        fish = chooseFish(settings);

        if (fish != null) {
            fish.setBiteListener(this);
            bobber.setFish(fish);
            preparePlayer(fish.videoRes, fish.blueKey);

        }

        if (settings.axeleroEnabled) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // newCast stops the fish picked above, draws another through chooseFish and drops the
        // bobber with setFish true.
        newCast(true);

        if (!settings.muted) {
            if (settings.season == 0) {
                lakeSound = new LakeSound(this);
                lakeSound.start(settings.lakeId);
            }

        }
    }

    /**
     * The keys must match those read in onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("points", points);
        bundle.putInt("pointsInc", pointsIncrement);
    }

    /**
     * Treats a sharp shake as a strike. Readings are sampled at most every 100 ms. Speed is the
     * change in the sum of the three axes divided by elapsed ms, times 10000: a change of 9 over
     * 100 ms gives 900, above 800, so it strikes. A strike needs the cast button enabled, which
     * limits it to one per cast. The first reading is compared with zeros over the time since 0
     * and so gives a speed near zero.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            long curTime = System.currentTimeMillis();

            if ((curTime - lastUpdate) > 100) {
                long diffTime = (curTime - lastUpdate);
                lastUpdate = curTime;

                float speed = Math.abs(x + y + z - axelerometerX - axelerometerY
                        - axelerometerZ)
                        / diffTime * 10000;

                if (speed > 800) {
                    if (btnCast.isEnabled()) {
                        strike();
                    }
                }

                axelerometerX = x;
                axelerometerY = y;
                axelerometerZ = z;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Made non-opaque on each start so the keyed video shows the views behind it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        makePlayerViewTransparent();
    }

    /**
     * Releases the player; preparePlayer builds a new one on the next cast or resume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
