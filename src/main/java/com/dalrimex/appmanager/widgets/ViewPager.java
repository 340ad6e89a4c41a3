/*
 * Wraps the AndroidX pager so swiping can be switched off at run time. While paging is disabled,
 * touch interception and touch handling both return false without passing the event on.
 */
package com.dalrimex.appmanager.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPager extends androidx.viewpager.widget.ViewPager
{
    private boolean pagingEnabled = true;

    public ViewPager(Context context)
    {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Short-circuiting means the pager never sees the event while disabled, so a swipe can
        // neither start nor continue.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled)
    {
        pagingEnabled = enabled;
    }
}
