/*
 * Holds the data and views for one tab: label text, normal and pressed image URLs and drawables,
 * colour values, a menu code, and the container, label and icon views. TableAction reads the
 * views, label text and image URLs from each item during its styling pass. The class extends
 * TableAction, so every item is built with a Context.
 */
package com.sdk.common.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TableItem  extends  TableAction{
    private  String str;
    /**
     * TableAction colours the label from named resources, not from these fields.
     */
    private  int color_n;
    private  int color_p;
    private Drawable img_p;
    private Drawable img_n;
    /**
     * Loaded into the icon while this tab is not selected; if the load fails, a bundled normal
     * icon is shown.
     */
    private String img_n_url;
    /**
     * Loaded into the icon while this tab is selected, with a bundled selected icon as fallback.
     */
    private String img_p_url;

    private  int l_color_n;
    private  int l_color_p;
    private String menuCode;
    /**
     * TableAction sets this label's text and colour on every pass, so it must be set before
     * Builder runs.
     */
    private TextView tv;
    /**
     * Target view for the Picasso image loads; it must be set before Builder runs.
     */
    private ImageView img;
    private View.OnClickListener l;
    private  int currentPage;
    private  View warnview;
    /**
     * The clickable container: TableAction overwrites its tag with the tab index, sets its
     * background and attaches the click listener.
     */
    private View item;

    /**
     * The Context is passed up to TableAction, which hands it to Picasso.
     */
    public TableItem(Context c) {
        super(c);
    }

    public int getColor_n() {
        return color_n;
    }

    public int getColor_p() {
        return color_p;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ImageView getImg() {
        return img;
    }

    public Drawable getImg_n() {
        return img_n;
    }

    public String getImg_n_url() {
        return img_n_url;
    }

    public Drawable getImg_p() {
        return img_p;
    }

    public String getImg_p_url() {
        return img_p_url;
    }

    public View getItem() {
        return item;
    }

    public View.OnClickListener getL() {
        return l;
    }

    public int getL_color_n() {
        return l_color_n;
    }

    public int getL_color_p() {
        return l_color_p;
    }

    public String getMenuCode() {
        return menuCode;
    }

    /**
     * Text TableAction writes into the label on every styling pass.
     */
    public String getStr() {
        return str;
    }

    public TextView getTv() {
        return tv;
    }

    public View getWarnview() {
        return warnview;
    }

    /**
     * @param color_n 默认字体颜色
     */
    public void setColor_n(int color_n) {
        this.color_n = color_n;
    }

    /**
     * @param color_p 选中字体颜色
     */
    public void setColor_p(int color_p) {
        this.color_p = color_p;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
    public void setImg(ImageView img) {
        this.img = img;
    }


    public void setImg_n(Drawable img_n) {
        this.img_n = img_n;
    }
    public void setImg_n_url(String img_n_url) {
        this.img_n_url = img_n_url;
    }

    public void setImg_p(Drawable img_p) {
        this.img_p = img_p;
    }

    public void setImg_p_url(String img_p_url) {
        this.img_p_url = img_p_url;
    }

    public void setItem(View item) {
        this.item = item;
    }

    public void setL(View.OnClickListener l) {
        this.l = l;
    }

    public void setL_color_n(int l_color_n) {
        this.l_color_n = l_color_n;
    }

    public void setL_color_p(int l_color_p) {
        this.l_color_p = l_color_p;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public void setWarnview(View warnview) {
        this.warnview = warnview;
    }

}
