package net.mivira.android.fishing.views;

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
 * Provides animated messages display to congratulate user on new level.
 */
public class NewLeveLSplash extends RelativeLayout
{

    // Given splashes
    private String messages[];
    // State
    private int index;
    // The next message's pending start, dropped by a new showMessages
    private Runnable nextMessage;
    // Animations
    private Animation fadeAnimation;
    // Private controls
    private Context context;
    /**
     * Lets the anonymous listeners refer to this view, since inside them this means the listener.
     */
    private NewLeveLSplash splashView = this;
    // Views
    private TextView textView;
    // Listeners
    private SplashListener listener;

    /**
     * Constructors / View initialization
     */

    public NewLeveLSplash(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context)
    {
        inflate(context, R.layout.new_level_layout, this);
        this.context = context;

        textView = findViewById(R.id.splash_message);
        textView.setVisibility(GONE);

        fadeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.text_fade);

        /**
         * Animation controller
         */
        fadeAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(final Animation animation) {
                textView.setVisibility(GONE);

                // Messages are shown strictly in array order, one fade each.
                ++index; // get another message

                // After the last message the text stays hidden and the listener fires once.
                if (index >= messages.length)
                {
                    // List finished, notify listener
                    if (listener != null)
                    {
                        listener.onSplashFinished();
                    }
                    return;
                }

                // Next splash after a short delay
                textView.postDelayed(nextMessage = new Runnable()
                {
                    @Override
                    public void run() {

                        // index is read when the runnable runs, 100 ms after the previous fade
                        // ended.
                        textView.setText(messages[index]);
                        textView.setVisibility(View.VISIBLE);

                        textView.setTextColor(0); // transparent until the animation starts
                        textView.clearAnimation();

                        textView.setAnimation(fadeAnimation);
                        textView.startAnimation(fadeAnimation);
                    }
                }, 100);

            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // Text becomes visible only when the fade actually starts, pairing with the
                // transparent color set before each start.
                textView.setTextColor(0xFFFFFF40);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // nothing
            }
        });
    }

    /**
     * View utils
     */

    public void showMessages(final String[] messages)
    {
        // Prepare
        index = 0;
        // A new call restarts from the first message and replaces the array, even if an earlier
        // sequence is still running; its pending next message is dropped.
        this.messages = messages;
        textView.removeCallbacks(nextMessage);

        // Start showing
        textView.setText(this.messages[0]);
        textView.setVisibility(View.VISIBLE);

        textView.setTextColor(0); // transparent until the animation starts
        textView.clearAnimation();

        textView.setAnimation(fadeAnimation);
        textView.startAnimation(fadeAnimation);
    }

    public void setListener(final SplashListener listener)
    {
        this.listener = listener;
    }

    public interface SplashListener
    {
        /**
         * Called once, after the last message's fade ends.
         */
        public void onSplashFinished();
    }
}
