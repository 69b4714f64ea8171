/*
 * Binds a title bar's views (title text and the back, home, share and refresh containers) from a
 * given root view by resource id. Chainable setters set their text, visibility or click listeners.
 */
package com.sdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.utils.ResourceUtils;

public class TitleAction
{
    public TextView tvtitle;
    public LinearLayout llback;
    public LinearLayout llhome;
    public Context context;
    public LinearLayout llshar;
    public LinearLayout ll_refresh;

    /**
     * The ids must exist in the passed view; any missing one leaves its field null, and the
     * matching setters then throw.
     */
    public TitleAction(Context context,View view)
    {

        this.context = context;
        tvtitle	 = view.findViewById(ResourceUtils.getId("tv_title"));
        llback = view.findViewById(ResourceUtils.getId("ll_back"));
        llhome = view.findViewById(ResourceUtils.getId("ll_home"));
        llshar = view.findViewById(ResourceUtils.getId("ll_shar"));
        ll_refresh = view.findViewById(ResourceUtils.getId("ll_refresh"));

    }

    /**
     * Drops the title, back, home and share references; calling the setters for those views
     * afterwards throws NullPointerException.
     */
    public void clear()
    {
        tvtitle = null;
        llback = null ;
        llhome = null;
        llshar = null;
    }

    public TitleAction setTvtitle(String str)
    {
        tvtitle.setText(str);
        return this;
    }

    /**
     * The overloads differ only by argument type: a String sets the title text, and an int is
     * passed to setVisibility, such as View.GONE.
     */
    public TitleAction setTvtitle(int visibility)
    {
        tvtitle.setVisibility(visibility);
        return this;
    }

    public TitleAction setLlback(View.OnClickListener onClickListener)
    {
        llback.setOnClickListener(onClickListener);
        return this;
    }

    public TitleAction setLlback(int visibility)
    {
        llback.setVisibility(visibility);
        return this;
    }

    public TitleAction setLlhome(View.OnClickListener onClickListener)
    {
        llhome.setOnClickListener(onClickListener);
        return this;
    }

    public TitleAction setLlhome(int visibility)
    {
        llhome.setVisibility(visibility);
        return this;
    }

    public TitleAction setLlrefresh(View.OnClickListener onClickListener)
    {
        ll_refresh.setOnClickListener(onClickListener);
        return this;
    }

    public TitleAction setLlrefresh(int visibility)
    {
        ll_refresh.setVisibility(visibility);
        return this;
    }

    public TitleAction setLlshar(View.OnClickListener onClickListener)
    {
        llshar.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Reuses the share container as a close button: it becomes visible and its click listener is
     * replaced, so the share and close actions cannot coexist.
     */
    public TitleAction setLlclose(View.OnClickListener onClickListener)
    {
        llshar.setVisibility(View.VISIBLE);
        llshar.setOnClickListener(onClickListener);
        return this;
    }

    public TitleAction setLlshar(int visibility)
    {
        llshar.setVisibility(visibility);
        return this;
    }
               
}
