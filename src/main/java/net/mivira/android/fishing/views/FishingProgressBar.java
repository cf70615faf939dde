/*
 * Shows the progress through the current level and animates a score gain, then hides itself.
 * showProgress turns the total and gained points into fractions of the level's point range from
 * Prefs, sizes the fill view, and starts a chain of seven animations. Each animation is started
 * from the end listener of the previous one: fade in, bar slide, bar animation, "+points" in and
 * out, total shown, and fade out. totalPoints, gainedPoints, fillFraction and barFraction carry
 * the state from showProgress into those listeners, so the listeners use whatever the latest call
 * stored. When the fade-out ends, the view is GONE and the CompletionListener, if one is set, is
 * told.
 */
package net.mivira.android.fishing.views;

import prefs.Prefs;

import net.mivira.android.fishing.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Animated progress bar. Draws a bar that has a filled area and a rest (another color).
 * When event occures, it flashes in a shape that defines rest area, slides to right, while filled
 * area extends to cover rest area's position. On final the gained points are shown, then the
 * total score, and the view disappears.
 */
public class FishingProgressBar extends RelativeLayout
{

    // Animations
    private Animation fadeInAnimation;
    private Animation slideAnimation;
    private Animation barAnimation;
    private Animation scoreInAnimation;
    private Animation scoreOutAnimation;
    private Animation resetAnimation;
    private Animation hideAnimation;
    // Private controls
    private Context context;
    /**
     * The anonymous listeners use this field to reach the layout itself, because inside them
     * `this` is the listener.
     */
    private FishingProgressBar progressView = this;
    // Views
    private View progressFill;
    private View progressBar;
    private TextView scoreText;
    // Table for points
    private Prefs levelTable;
    // Listener
    private CompletionListener listener;
    // State
    private int totalPoints = 0;
    /**
     * Shown as "+N" after the bar animation, then added to totalPoints for the final score text.
     */
    private int gainedPoints = 0;
    /**
     * fillFraction is the share of the level's range that was already earned, in 0..1. barFraction
     * is the share just gained, clamped so that fill plus bar never passes 1.
     */
    private float fillFraction;
    private float barFraction;
    /**
     * The 400 default is replaced in initView by the progress_bar_width dimension in pixels, which
     * scales every width below.
     */
    private int maxBarWidth = 400;

    /**
     * Constructors / View initialization
     */

    public FishingProgressBar(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context)
    {
        // Inflating into this layout attaches the children to it, so the findViewById calls below
        // find them.
        inflate(context, R.layout.progress_bar_layout, this);
        this.context = context;

        levelTable = Prefs.getInstance(this.context);
        // getDimension returns pixels as a float; the cast truncates it.
        maxBarWidth = (int) this.context.getResources().getDimension(R.dimen.progress_bar_width);

        progressFill = findViewById(R.id.progress_fill);
        progressBar = findViewById(R.id.progress_slider);
        scoreText = findViewById(R.id.progress_score);

        // The view stays hidden until showProgress makes it visible.
        setVisibility(GONE);

        // Load animations
        fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
        slideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_right);
        barAnimation = AnimationUtils.loadAnimation(this.context, R.anim.progressbar_animation);
        hideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
        scoreInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.score_in);
        scoreOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.score_out);
        // This uses the same resource as slideAnimation but is a separate Animation object, so it
        // can carry its own listener; each Animation holds only one listener.
        resetAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_right);


        /**
         * Animations controller
         */
        fadeInAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {

                progressBar.setVisibility(View.VISIBLE); // bar appears

                // Set bar width to final value.
                final RelativeLayout.LayoutParams bar = (RelativeLayout.LayoutParams) progressBar
                        .getLayoutParams();

                // For example, barFraction 0.25 and maxBarWidth 400 give a bar 100 px wide.
                bar.width = (int) (barFraction * maxBarWidth);

                if (bar.width == 0)
                {
                    bar.width = 1; // not width == 0, bar remains visible
                }

                bar.rightMargin = 0;
                progressBar.setLayoutParams(bar);

                progressBar.clearAnimation();
                // Each step clears the previous animation on the view before starting the next, so
                // only the current step runs on it.
                progressBar.setAnimation(slideAnimation);
                progressBar.startAnimation(slideAnimation); // start animation slideAnimation
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // nothing
            }
        });

        slideAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {
                // Extends fill, set it to match current total score
                final LayoutParams fill = (LayoutParams) progressFill.getLayoutParams();
                // For example, with fill 0.5, bar 0.25 and a width of 400, the fill becomes 300 px
                // with a right margin of -100, so it reaches over the area where the bar was.
                fill.width = (int) ((barFraction + fillFraction) * maxBarWidth);
                fill.rightMargin = -(int) (barFraction * maxBarWidth);

                progressFill.setLayoutParams(fill);

                progressBar.clearAnimation();
                progressBar.setAnimation(barAnimation);
                progressBar.startAnimation(barAnimation); // start animation barAnimation
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // nothing
            }
        });

        barAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {

                // The bar is hidden once the fill covers its area, and the gained points take its
                // place as "+N".
                progressBar.setVisibility(View.GONE);

                scoreText.setText("+" + gainedPoints); // show +points
                scoreText.setVisibility(View.VISIBLE);

                scoreText.clearAnimation();
                scoreText.setAnimation(scoreInAnimation);
                scoreText.startAnimation(scoreInAnimation); // start animation scoreInAnimation
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // nothing
            }
        });

        scoreInAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {
                scoreText.clearAnimation();
                scoreText.setAnimation(scoreOutAnimation);
                scoreText.startAnimation(scoreOutAnimation); // start animation scoreOutAnimation
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // nothing
            }
        });

        scoreOutAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {
                // The text switches to the new total (old total plus gain) before the reset
                // animation plays on it.
                scoreText.setText("" + (totalPoints + gainedPoints)); // set total score
                scoreText.clearAnimation();
                scoreText.setAnimation(resetAnimation);
                scoreText.startAnimation(resetAnimation); // start animation resetAnimation
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // nothing
            }
        });

        resetAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {
                // The fade-out runs on the whole layout, not on scoreText, so the bar, fill and
                // text all fade together.
                progressView.clearAnimation();
                progressView.setAnimation(hideAnimation);
                progressView.startAnimation(hideAnimation); // start
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // nothing
            }
        });

        hideAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {
                // clean up
                progressView.setVisibility(View.GONE);

                // If anyone is interested, notify listener
                if (listener != null)
                {
                    // This runs once per showProgress chain, after the view is already GONE.
                    listener.onComplete();
                }
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // nothing
            }

        });
    }

    /**
     * View utils
     */

    public void showProgress(final int setTotalPoints, final int setGainedPoints)
    {

        // Get levels from user collected setTotalPoints
        int maxPoints = levelTable.getLevelMaxPoints(setTotalPoints);
        // The level's range runs from the minimum to the maximum points that Prefs returns for
        // this total.
        int currentPoints = levelTable.getLevelMinPoints(setTotalPoints);

        // Calculate current fill and additional gained part
        float __fillFraction = (setTotalPoints - currentPoints) / (float) (maxPoints - currentPoints);

        if (__fillFraction < 0)
        {
            __fillFraction = 0;
        }

        float __barFraction = setGainedPoints / (float) (maxPoints - currentPoints);

        if (__barFraction > 1)
        {
            __barFraction = 1;
        }

        // Set state
        totalPoints = setTotalPoints;
        // The points are stored before the clamps, which change only the fractions, so "+N" and
        // the final total show the real numbers even when the bar is cut short.
        gainedPoints = setGainedPoints;

        // Prevents from filling beyond the end
        if (__fillFraction > 1)
        {
            __fillFraction = 1;
        }
        if (__barFraction > 1)
        {
            __barFraction = 1;
        }
        if (__fillFraction + __barFraction > 1)
        {
            // For example, fill 0.9 and bar 0.3 become bar 0.1, so the gained bar ends exactly at
            // the right edge.
            __barFraction = 1 - __fillFraction;
        }

        // Remember state
        fillFraction = __fillFraction;
        barFraction = __barFraction;

        // Set progress fill to the current width
        final LayoutParams fill = (LayoutParams) progressFill.getLayoutParams();

        int fillWidth = (int) (maxBarWidth * __fillFraction);
        if (fillWidth > maxBarWidth)
        {
            fill.width = maxBarWidth;
        }
        else
        {
            fill.width = fillWidth;
        }

        // Do not set margin before animation
        fill.rightMargin = 0;

        // The fill starts at its pre-gain width with no margin; the slide listener later widens it
        // by barFraction.
        progressFill.setLayoutParams(fill); // this fits the filled part before 'rest' area

        // The bar and score text from any earlier run are hidden; the fade-in listener is what
        // brings the bar back.
        progressBar.setVisibility(GONE);
        scoreText.setVisibility(GONE);

        // Start view animation
        setVisibility(View.VISIBLE);

        clearAnimation(); // clear previous
        setAnimation(fadeInAnimation);

        startAnimation(fadeInAnimation); // start animation fadeInAnimation
    }

    public void setListener(final CompletionListener listener)
    {
        // This replaces any earlier listener; passing null stops the completion call.
        this.listener = listener;
    }

    public interface CompletionListener
    {
        /**
         * Called from the fade-out animation's end listener, after the view has been set to GONE.
         */
        public void onComplete();
    }
}
