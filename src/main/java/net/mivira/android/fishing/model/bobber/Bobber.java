/*
 * Animates a fishing bobber as a tall ImageView whose margins, pivot and rotation are recomputed
 * every 50 ms by a Handler-driven ticker. initWithPreset, run from the constructor, loads a
 * seasonal preset, scales it to the screen and starts the ticker. On each tick the ticker
 * dispatches on the shared state field to one update method, and applyLayout then pushes bobberX,
 * bobberY and rotationAngle into the layout. The bite simulator switches the bobber to hooked
 * through onTug and onSettle; a timed pull hands over to a damped release that ends in calm.
 * strike moves it to the out position, and dropNewBobber brings it back through drop.
 */
package net.mivira.android.fishing.model.bobber;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.mivira.android.fishing.R;

import presets.FishPreset0;
import presets.FishPreset1;
import presets.FishPreset2;
import presets.FishPreset3;
import presets.FishPreset4;
import presets.FishPreset5;
import presets.FishPreset6;
import presets.FishPreset7;
import presets.FishPreset8;
import presets.FishPreset9;
import presets.FishSettings;

import game.fishing.FishBiteSimulator;
import fishing.game.FishingState;

public class Bobber extends ImageView implements FishBiteSimulator.FloatListener{

	String TAG = "Bobber";

	/**
	 * Notified from updateStrike when the bobber reaches the out position with no drop pending.
	 */
	public interface BobberOutListener{
		void onBobberOut();
	}

	/**
	 * Base values are the preset's reference-screen figures; applySettings overwrites them and
	 * initWithPreset derives the scaled fields from them.
	 */
	float maxRotation = 90f;
	float baseStep = 6f;
	float baseSway = 0.3f;
	float tiltStep = 0.05f;
	int basePull = 10;
	int baseLength = 403;
	int baseSize = 22;
	int baseWaterDepth = 200;
	int baseCatchRange = 100;
	int baseSlack = 5;
	int maxSwing = 45;
	int bobberImage = R.drawable.ic_tip_dark;
	/**
	 * Scaled fields hold pixel values for the actual screen, set in initWithPreset; reelStep and
	 * waitTicks are also rewritten during motion.
	 */
	private int scaledLength = 403;
	private int scaledWaterDepth = 200;
	private int catchRange = 100;
	/**
	 * Milliseconds left in the current pull or drop; updateSinking takes 50 from it per tick and
	 * switches to release once it is at or below zero.
	 */
	private int biteTimer = 500;
	private int slackLimit = 5;
	private int rotationLimit = 3;
	private int scaledSize = 22;
	private Handler handler;
	private BobberTicker ticker;
	public BobberState state;
	private int centerX, surfaceY;
	private float dropSpeed = 30f;
	private float scaledSway = 0.3f;
	private float bobberY = 0f;
	private float bobberX;
	private float rotationAngle = 0f;
	private float fallSpeed = 10;
	private float reelSpeed = 6f;
	private float scaleX = 1f;
	private float pullDrift = 10;
	private float scaleY = 1f;
	private float tension = 1f;
	/**
	 * Direction flag for updateSinking, updateRelease and updateCalm: true adds to bobberY, false
	 * subtracts from it.
	 */
	private boolean descending = false;
	private boolean rotatingBack = false;
	private Toast toast;
	private boolean dropPending = false;
	private BobberOutListener outListener;
	/**
	 * Set once the angle has damped inside rotationLimit or crossed zero; while true, release and
	 * strike stop stepping the angle, and the non-descending branch of release only enters calm
	 * when it is true.
	 */
	private boolean atRest = true;
	private boolean firstDraw = true;
	private Bobber bobberView;
	private Point viewSize;
	private Point centerPoint;
	/**
	 * Bounce amplitude around surfaceY in release; halved at each turn and clamped to slackLimit,
	 * after which the bobber goes calm.
	 */
	private int reelStep;
	/**
	 * Holds a distance in pixels covered over the current timer, used for the drop timer and to
	 * cap the first bounce.
	 */
	private int waitTicks;
	private FishBiteSimulator fish = null;
	private Context context;
	private FishingState fishingState;
	private Vibrator vibrator;

	/**
	 * Handler and ticker must exist before init runs, because initWithPreset posts the ticker; it
	 * also replaces the initial view size with the display metrics.
	 */
	public Bobber(final Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new Handler();
		state = BobberState.calm;
		viewSize = new Point(240, 320);
		centerPoint = new Point(viewSize.x / 2, viewSize.y / 2);
		bobberView = this;
		ticker = new BobberTicker();
		init(context);
	}

	/**
	 * The season selects presets by bobberIndex (0-6) or by winterBobber (0-2). Any other value keeps
	 * the current base fields. The preset must be applied before the scaling below, because every
	 * scaled value reads the base fields.
	 */
	public void initWithPreset(Context context, int bobberIndex) {
		this.context = context;
		fishingState = FishingState.getInstance(this.context);
		if (fishingState.season == 0) {
			switch (bobberIndex) {
				case 0: applySettings(new FishPreset0());
					break;
				case 1: applySettings(new FishPreset1());
					break;
				case 2: applySettings(new FishPreset2());
					break;
				case 3: applySettings(new FishPreset3());
					break;
				case 4: applySettings(new FishPreset4());
					break;
				case 5: applySettings(new FishPreset5());
					break;
				case 6: applySettings(new FishPreset6());
					break;
				default:
					break;
			}
		} else {
			switch (fishingState.winterBobber) {
				case 0: applySettings(new FishPreset7());
					break;
				case 1: applySettings(new FishPreset8());
					break;
				case 2: applySettings(new FishPreset9());
					break;
				default:
					break;
			}
		}
		// Uses the full display size, not the view's measured size; initializeDimensions can
		// override it later.
		viewSize.x = getResources().getDisplayMetrics().widthPixels;
		viewSize.y = getResources().getDisplayMetrics().heightPixels;
		// all sizes and speeds are scaled relative to a 1280x700 reference screen
		scaleY = viewSize.y / 700f;
		scaleX = viewSize.x / 1280f;
		dropSpeed = 30f * scaleY;
		scaledSway = baseSway * scaleY;
		fallSpeed = basePull * scaleY * tension;
		reelSpeed = baseStep * scaleY;
		pullDrift = basePull * scaleX;
		scaledLength = (int)(baseLength * scaleY);
		scaledSize = (int)(baseSize * scaleY);
		scaledWaterDepth = (int)(baseWaterDepth * scaleY);
		catchRange = (int)(baseCatchRange * scaleY);
		slackLimit = (int)(baseSlack * scaleY);
		// reelStep and waitTicks start at a quarter of the line length, the first bounce amplitude
		// in release.
		reelStep = scaledLength / 4;
		waitTicks = scaledLength / 4;
		// For a 1920x1080 display scaleY is about 1.543, so with base length 403 and depth 200
		// scaledLength becomes 621 and surfaceY 621 - 308 = 313, and dropSpeed is about 46.3 px
		// per tick.
		surfaceY = scaledLength - scaledWaterDepth;
		bobberY = surfaceY;
		centerPoint.x = viewSize.x / 2;
		centerPoint.y = viewSize.y / 2;
		setImageResource(bobberImage);
		// Subtracting half the bobber width centres the image; calm and release pull bobberX back
		// to this value.
		bobberX = centerX = centerPoint.x - scaledSize / 2;
		// Removing before posting keeps a single pending ticker even when initWithPreset runs more
		// than once.
		handler.removeCallbacks(ticker);
		handler.postDelayed(ticker, 50L);
		vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
		// One Toast object is reused by showToast and cancelled in stopBobber.
		toast = new Toast(this.context);
	}

	private void handleStrike() {
		updateStrike();
	}

	/**
	 * Casts context to Activity to get its inflater, so the context given to initWithPreset must
	 * be an Activity; each call replaces the view of the shared Toast.
	 */
	private void showToast(String message) {
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_help, findViewById(R.id.toast_layout_root));

		TextView text = layout.findViewById(R.id.text);
		text.setText(message);
		text.setTextColor(getResources().getColor(R.color.grey));
		// Gravity is applied before showing
		toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (firstDraw) {
			if (getWidth() != 0) {
				firstDraw = false;
			}

		}
	}

	/**
	 * The top margin is centerPoint.y - bobberY, so growing bobberY shrinks it, and the pivot
	 * follows bobberY (the top edge while bobberY is negative). At bobberY = scaledLength +
	 * centerPoint.y, as resetBobber sets, the top margin is -scaledLength, the full view height.
	 */
	private void applyLayout() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bobberView.getLayoutParams();
		if (bobberY < 0) {
			bobberView.setPivotY(0);
		} else {
			bobberView.setPivotY((int)bobberY - scaledSize / 2);
		}
		bobberView.setPivotX(scaledSize / 2);
		params.setMargins((int)bobberX, centerPoint.y - (int)bobberY, params.rightMargin, -(int)bobberY);

		params.height = scaledLength;
		params.width = (scaledSize);
		bobberView.setRotation(rotationAngle);
		bobberView.setLayoutParams(params);

	}

	/**
	 * biteTimer is the time to cover waitTicks pixels at fallSpeed per 50 ms tick. With
	 * scaledLength 403, centerPoint.y 350 and dropSpeed 30, waitTicks is 753 and biteTimer 1255
	 * ms, about 26 ticks. With slow, biteTimer is 0 and the first drop tick hands over to release.
	 */
	public void dropNewBobber(boolean slow) {
		Log.d(TAG, "dropNewBobber");
		vibrator.cancel();
		state = BobberState.drop;
		fallSpeed = dropSpeed;
		descending = false;
		if(slow) waitTicks = 0;
		else waitTicks = scaledLength + centerPoint.y;
		biteTimer = (int)(waitTicks / fallSpeed * 50);
	}

	// moves the bobber up or down each tick until the bite timer runs out, then switches to release
	private void updateSinking(boolean passSway) {
		// biteTimer can go negative; any value at or below zero ends this phase.
		biteTimer -= 50;

		if (descending) {
			// Within catchRange of scaledLength the bobber stops moving and tilts instead, pushing
			// the angle away from zero by fallSpeed up to maxRotation; an angle of exactly 0 tilts
			// negative.
			if (bobberY >= scaledLength - catchRange) {
				atRest = false;
				if (rotationAngle > 0) {
					rotationAngle += fallSpeed;
					if (rotationAngle > maxRotation) {
						rotationAngle = maxRotation;
					}
				} else {
					rotationAngle -= fallSpeed;
					if (rotationAngle < -maxRotation) {
						rotationAngle = -maxRotation;
					}
				}
			} else {
				bobberY += fallSpeed;
			}

			// The direction flips on handover, so release first moves back the other way; reelStep
			// drops to waitTicks / 2 when the pull covered less than scaledLength / 4 pixels.
			if (biteTimer <= 0) {
				descending = false;
				state = BobberState.release;
				reelSpeed = baseStep * this.scaleY;
				reelStep = scaledLength / 4;
				if (waitTicks < reelStep) reelStep = waitTicks / 2;
			}
		} else {
			// passSway is true only from pullIn, which sets the angle itself; otherwise in season
			// 0 the angle is pulled back toward the ±rotationLimit band by fallSpeed per tick.
			if (!passSway) {
				if (fishingState.season == 0) {
					if (rotationAngle > rotationLimit) {
						rotationAngle -= fallSpeed;
					} else if (rotationAngle < -rotationLimit) {
						rotationAngle += fallSpeed;
					}
				}
			}
			bobberY -= fallSpeed;

			if (biteTimer <= 0) {
				descending = true;
				state = BobberState.release;
				reelSpeed = baseStep * this.scaleY;
				reelStep = scaledLength / 4;
				if (waitTicks < reelStep) reelStep = waitTicks / 2;
			}
		}
	}

	/**
	 * Called each tick in drop: holds the bobber upright and centred while updateSinking moves it
	 * by fallSpeed until biteTimer expires.
	 */
	private void resetPosition() {
		rotationAngle = 0;
		bobberX = centerX;
		updateSinking(false);
	}

	private void resetDescent() {
		resetPosition();
	}

	/**
	 * In season 0 and while not descending the angle grows by half of pullDrift up to ±maxSwing,
	 * and bobberX shifts by pullDrift, clamped so the whole image stays within the view width. A
	 * negative power makes pullDrift negative, so the shift goes the other way.
	 */
	private void pullIn() {
		atRest = false;
		if (!descending) {
			if (fishingState.season == 0) {
				rotationAngle += pullDrift / 2;
				if (rotationAngle > maxSwing) rotationAngle = maxSwing;
				if (rotationAngle < -maxSwing) rotationAngle = -maxSwing;
			}
		}
		updateSinking(true);
		if (fishingState.season == 0) bobberX -= (int) pullDrift;
		if (bobberX <= 0) bobberX = 0;
		if (bobberX > viewSize.x - scaledSize) bobberX = viewSize.x - scaledSize;
	}

	/**
	 * Adds dropSpeed to bobberY each tick while damping the angle, until it reaches scaledLength +
	 * centerPoint.y, the resetBobber position. Then it either returns to drop if one is pending,
	 * or becomes out, where later ticks only call resetBobber.
	 */
	private void updateStrike() {
		vibrator.cancel();
		float rotationStep = rotationAngle;
		bobberY += dropSpeed;
		if (bobberY < scaledLength + centerPoint.y) {
			if (Math.abs(rotationStep) > rotationLimit && !atRest) {
				if (rotationStep > 0) {
					rotationStep -= reelSpeed;
				} else {
					rotationStep += reelSpeed;
				}
			} else {
				atRest = true;
			}
			// A sign change means the step passed zero, so damping stops from here on.
			if (Math.signum(rotationStep) != Math.signum(rotationAngle)) {
				atRest = true;
			}
			rotationAngle = rotationStep;
			if (reelStep > slackLimit) {
				reelStep = reelStep / 2;
				if (reelStep <= slackLimit) reelStep = slackLimit;
				descending = false;
			}
		} else {
			if (dropPending) {
				dropPending = false;
				state = BobberState.drop;
			} else {
				state = BobberState.out;
				if (outListener != null) outListener.onBobberOut();
			}
		}
	}

	/**
	 * Damped bounce around surfaceY: the bobber travels reelSpeed per tick to reelStep past
	 * surfaceY, turns, and halves reelStep. With reelStep 100 and slackLimit 5 the turns use 100,
	 * 50, 25, 12, 6, then 5 (6 / 2 = 3 is clamped up), and the next turn sets calm.
	 */
	private void updateRelease() {
		float rotated = rotationAngle;
		vibrator.cancel();
		if (descending) {
			bobberY += reelSpeed;
			if (Math.abs(rotated) > rotationLimit && !atRest) {
				if (rotated > 0) {
					rotated -= reelSpeed;
				} else {
					rotated += reelSpeed;
				}
			} else {
				atRest = true;
			}
			if (Math.signum(rotated) != Math.signum(rotationAngle)) {
				atRest = true;
			}
			rotationAngle = rotated;
			if (bobberY > surfaceY + reelStep) {
				if (reelStep > slackLimit) {
					reelStep = reelStep / 2;
					if (reelStep <= slackLimit) reelStep = slackLimit;
					descending = false;
				} else {
					state = BobberState.calm;
				}
			}
		} else {
			if (Math.abs(rotated) > rotationLimit && !atRest) {
				if (rotated > 0) {
					rotated -= reelSpeed;
				} else {
					rotated += reelSpeed;
				}
			} else {
				atRest = true;
			}
			if (Math.signum(rotated) != Math.signum(rotationAngle)) {
				atRest = true;
			}
			rotationAngle = rotated;
			// Checks the next position before moving, so the bobber stops short instead of passing
			// surfaceY - reelStep; at the last turn it waits here until the angle is at rest.
			if (bobberY - reelSpeed < surfaceY - reelStep) {
				if (reelStep > slackLimit) {
					reelStep = reelStep / 2;
					if (reelStep <= slackLimit) reelStep = slackLimit;
					descending = true;
				} else {
					if (atRest) state = BobberState.calm;
				}
			} else {
				bobberY -= reelSpeed;
			}
		}
		// bobberX returns toward centerX by |pullDrift| per tick, whatever its sign, and snaps
		// once within that distance.
		if (bobberX > centerX + Math.abs(pullDrift)) {
			bobberX -= Math.abs(pullDrift);
		} else if (bobberX < centerX - Math.abs(pullDrift)) {
			bobberX += Math.abs(pullDrift);
		} else {
			bobberX = centerX;
		}
	}

	/**
	 * Reads back the angle last applied to the view, rocks it between ±rotationLimit by tiltStep,
	 * bobs bobberY within slackLimit of surfaceY by scaledSway and walks bobberX one pixel per
	 * tick to centerX.
	 */
	private void updateCalm() {
		rotationAngle = bobberView.getRotation();
		if (rotatingBack) {
			rotationAngle -= tiltStep;
			if (rotationAngle < -rotationLimit) {
				rotatingBack = false;
			}
		} else {
			rotationAngle += tiltStep;
			if (rotationAngle > rotationLimit) {
				rotatingBack = true;
			}
		}
		if (descending) {
			bobberY += scaledSway;
			if (bobberY > surfaceY + slackLimit) {
				descending = false;
			}
		} else {
			bobberY -= scaledSway;
			if (bobberY < surfaceY - slackLimit) {
				descending = true;
			}
		}
		if (bobberX > centerX + 1) bobberX--;
		else if (bobberX < centerX - 1) bobberX++;
		else bobberX = centerX;
	}

	/**
	 * Ignored during a strike or once out. A positive fallSpeed sets descending false so
	 * updateSinking subtracts from bobberY; a negative one is made positive and sets descending
	 * true. biteTimer takes reelDepth as milliseconds and waitTicks the distance: reelDepth 500 at
	 * a scaled speed of 10 gives 100 px. The vibration pattern repeats until cancelled.
	 */
	@Override
	public void onTug(float fallSpeed, int reelDepth, float power) {
		if (state == BobberState.strike || state == BobberState.out) return;
		if (fishingState.vibrate) vibrator.vibrate(new long[]{0, 30, 300}, 0);
		if (fishingState.helpShown) showToast(getResources().getString((R.string.cast_fish_tugged)));
		state = BobberState.hooked;
		if (fallSpeed > 0) {
			this.fallSpeed = fallSpeed * scaleY * tension;
			descending = false;
		} else {
			this.fallSpeed = -fallSpeed * scaleY * tension;
			descending = true;
		}
		biteTimer = reelDepth;
		waitTicks = (int)(reelDepth * Math.abs(this.fallSpeed) / 50);
		pullDrift = scaleX * power;
		if (power > 0) {
			rotationAngle = 1;
			rotatingBack = false;
		} else {
			rotationAngle = -1;
			rotatingBack = true;
		}
	}

	@Override
	public void onSettle(float fallSpeed, int reelDepth, float power) {
		if (state == BobberState.strike || state == BobberState.out) return;
		if (fishingState.vibrate) vibrator.vibrate(new long[]{0, 40, 200}, 0);
		if (fishingState.helpShown) showToast(getResources().getString((R.string.cast_fish_settled)));
		state = BobberState.hooked;
		if (fallSpeed > 0) {
			this.fallSpeed = fallSpeed * scaleY * tension;
			descending = false;
		} else {
			this.fallSpeed = -fallSpeed * scaleY * tension;
			descending = true;
		}
		biteTimer = reelDepth;
		waitTicks = (int)(reelDepth * Math.abs(this.fallSpeed) / 50);
		pullDrift = scaleX * power;
		if (power > 0) {
			rotationAngle = 1;
			rotatingBack = false;
		} else {
			rotationAngle = -1;
			rotatingBack = true;
		}
	}

	/**
	 * Copies only base values; nothing is rescaled here, so the new values reach the scaled fields
	 * only through the scaling in initWithPreset.
	 */
	void applySettings(FishSettings settings) {
		tension = settings.tension;
		maxRotation = settings.maxRotation;
		baseStep = settings.baseStep;
		baseSway = settings.baseSway;
		basePull = settings.basePull;
		baseLength = settings.baseLength;
		baseSize = settings.baseSize;
		baseWaterDepth = settings.baseWaterDepth;
		baseCatchRange = settings.baseCatchRange;
		baseSlack = settings.baseSlack;
		maxSwing = settings.maxSwing;
		tiltStep = settings.tiltStep;
		bobberImage = settings.bobberImage;
	}

	/**
	 * Registers this view as the simulator's listener, so its onTug and onSettle calls drive the
	 * hooked state.
	 */
	public void setFish(FishBiteSimulator fish) {
		this.fish = fish;
		fish.setFloatListener(this);

	}

	// runs every 50 ms and advances the bobber animation for the current state
	private class BobberTicker implements Runnable {
		@Override
		public void run() {
			// Reposting before the update keeps the loop running until stopBobber removes the
			// callback.
			handler.removeCallbacks(ticker);
			handler.postDelayed(ticker, 50L);
			switch (state) {
				case bite:
					updateSinking(false);
					break;
				case release:
					updateRelease();
					break;
				case calm:
					updateCalm();
					break;
				case hooked:
					pullIn();
					break;
				case strike:
					handleStrike();
					break;
				case drop:
					resetDescent();
					break;
				case out:
					resetBobber();
					break;
			}
			// Layout is applied after every state, so a state change shows on the same tick.
			applyLayout();
		}
	}

	/**
	 * Overrides the size and center used by applyLayout and the strike and drop distances; a null
	 * point is ignored. Scale factors and centerX keep their values from initWithPreset.
	 */
	public void initializeDimensions(Point point) {
		if (point != null) {
			viewSize.x = point.x;
			viewSize.y = point.y;
			centerPoint.x = viewSize.x / 2;
			centerPoint.y = viewSize.y / 2;
			Log.e(TAG, "initializeDimensions " + centerPoint.x + " " + centerPoint.y);
		}
	}

	public void setOnBobberOutListener(BobberOutListener listener) {
		this.outListener = listener;
	}

	/**
	 * Runs every tick in out, pinning the bobber at the out position, upright and centred.
	 */
	public void resetBobber() {
		bobberY = scaledLength + centerPoint.y;
		rotationAngle = 0f;
		bobberX = centerX;
	}

	/**
	 * Stops the ticker, any repeating vibration and the toast; state is kept, and initWithPreset
	 * restarts the ticker.
	 */
	public void stopBobber() {
		Log.d(TAG, "stopBobber");
		toast.cancel();
		vibrator.cancel();
		handler.removeCallbacks(ticker);
	}



	private void init(final Context context) {
		initWithPreset(context, 0);
	}

	enum BobberState {
		bite, release, calm, hooked, strike, drop, out;
	}

	/**
	 * From the next tick updateStrike moves the bobber out, and onTug and onSettle are ignored.
	 */
	public void strike() {
		state = BobberState.strike;
	}

}
