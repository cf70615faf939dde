/*
 * Caps the space a LinearLayout is offered during measurement to pixel bounds read from its layout
 * attributes, then lets LinearLayout measure within that smaller spec. A bound of 0, which is the
 * default when the attribute is absent, turns off the cap on that axis.
 */
package net.mivira.android.fishing.views;

import net.mivira.android.fishing.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout with specified max width - height (does not let provide more space).
 */
public class BoundedLinearLayout extends LinearLayout
{

    /**
     * Both bounds are in pixels and are read once in the constructor; 0 means no cap on that axis.
     */
    private final int maxWidth;
    private final int maxHeight;

    public BoundedLinearLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BoundedLinearLayout);

        maxWidth = attributes.getDimensionPixelSize(R.styleable.BoundedLinearLayout_boundedMaxWidth, 0);
        maxHeight = attributes.getDimensionPixelSize(R.styleable.BoundedLinearLayout_boundedMaxHeight, 0);

        // Recycling must come after both reads, since the TypedArray may be reused once it is
        // recycled.
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The width is only ever shrunk. For example, with maxWidth 300, an offer of 500 becomes
        // 300, while an offer of 200 stays 200. Unlike height, an unspecified width is capped only
        // when its size exceeds the bound.
        if (maxWidth > 0 && maxWidth < widthSize)
        {
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // The parent's mode is kept, so an EXACTLY spec stays exact, only at the smaller size.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
        }

        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Height follows the same rule as width, except that an unspecified height, as a
        // scrolling parent gives, becomes at most the bound.
        if (maxHeight > 0 && (maxHeight < heightSize || heightMode == MeasureSpec.UNSPECIFIED))
        {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
