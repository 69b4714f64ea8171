/*
 * Builds a row of tabs from TableItem entries and keeps track of which page is selected. Builder
 * runs a styling pass with the default page selected and attaches click listeners. Each pass gives
 * the selected index the highlight colour and pressed image and the other tabs the normal ones.
 * Images load by URL, with a bundled drawable as fallback. A click stores the clicked index as the
 * current page, reruns the pass and reports the page through TabBack. performClick selects a page
 * by simulating a click on its view.
 */
package com.sdk.common.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.utils.ResourceUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TableAction extends TableBuilder {
	/**
	 * -1 means no page has been chosen yet; getNomailPage then falls back to the default page.
	 */
	private  int CurrentPage=-1;		 
	private  int nomail_Page=0;
	List<TableItem> mlistItem=new ArrayList<TableItem>();
	private Context context;

	public TableAction (Context c) {
		context=c;
	}
  	/**
  	 * Call this after all items are added; listeners are attached only to the items present now.
  	 */
  	public  void Builder(TabBack callback){
		initView(callback,  true, nomail_Page);//初始化点击事件
		CurrentPage=nomail_Page;
	}
	@Override
	public TableBuilder addItem(TableItem mTableItem) {
		mlistItem.add(mTableItem);
		return this;
	}

	public List<TableItem> getMlistItem() {
		return mlistItem;
	}
	@Override
	public int getNomailPage() {
		if (CurrentPage==-1) {
			CurrentPage=nomail_Page;
		}
		return CurrentPage;
	}
	/**
	 * Time of the last accepted click, shared by all tabs; 0 until the first click.
	 */
	long onclicktime;
	public void initView(final TabBack callback,  boolean isinit, int selection_Page) {

		for (int i = 0;i < mlistItem.size(); i++) {
			TableItem mTableItem=mlistItem.get(i);
			View item = mTableItem.getItem();
			ImageView img=mTableItem.getImg();
			TextView tv=mTableItem.getTv(); 
			// The index stored in the tag is how the click handler learns which page was pressed.
			item.setTag(i);
			tv.setText(mTableItem.getStr());
			if (i!=selection_Page) {
					tv.setTextColor(ResourceUtils.getColorByName( "sdk_tabtvcolor_nomail"));
					item.setBackgroundResource(0);

				Picasso.with(context).load(mTableItem.getImg_n_url()).error(ResourceUtils.getDrawableId("g3367_menu_user_normal")).into(img);
			}else {
					tv.setTextColor(ResourceUtils.getColorByName( "sdk_tabtvcolor_select"));
					item.setBackgroundColor(ResourceUtils.getColorByName("sdk_rellow"));
				Picasso.with(context).load(mTableItem.getImg_p_url()).error(ResourceUtils.getDrawableId("g3367_menu_user_select")).into(img);
			}
			// Only the first pass attaches listeners; passes triggered by clicks pass false, so
			// the same handlers stay in place.
			if(isinit){
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						long currenttime=Calendar.getInstance().getTimeInMillis();
						// Clicks within 300 ms of the last accepted one are dropped. For example,
						// after a click accepted at 1000 ms, one at 1200 ms is ignored (200 ≤ 300)
						// and one at 1400 ms is accepted (400 > 300).
						if(currenttime-onclicktime>300||onclicktime==0) {
							onclicktime = currenttime;
							int selection_Page = (Integer) v.getTag();
							CurrentPage = selection_Page;
							initView(callback, false,CurrentPage);
						}
					}
				});
			}
			// The callback fires once per pass, after the last item is styled; with no items it
			// never fires.
			if (i==mlistItem.size()-1) {
				callback.Action(selection_Page);
			}
		}
	}

	/**
	 * Goes through the click handler, so the 300 ms debounce can swallow it. The index is returned
	 * even when it is out of range and nothing is clicked.
	 */
	public int performClick(int selection_Page) {
		for (int i = 0;i < mlistItem.size(); i++) {

			TableItem mTableItem=mlistItem.get(i);
			View item = mTableItem.getItem();
			if(i==selection_Page){
				item.performClick();
				break;
			}
		}
		return selection_Page;
	}
	@Override
	public TableBuilder setNomailPage(int nomailPage) {
		this.nomail_Page=nomailPage;
		return this;
	}

}
