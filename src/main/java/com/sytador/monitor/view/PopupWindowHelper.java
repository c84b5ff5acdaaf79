/*
 * Shows a drop-down popup under an anchor view that holds a first-level menu list and, for entries
 * with sub-menus, a second list. Clicking a first-level entry without sub-items reports it with
 * sub position -1 and closes the popup. Clicking an entry with sub-items fills and shows the
 * second list, and a click there reports both positions. The chosen positions are kept across
 * openings so that showMenu can restore the highlights, and each showMenu call toggles the popup
 * open or closed.
 */
package com.sytador.monitor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sytador.monitor.R;
import com.sytador.monitor.adapter.PopupWindowSearchAdapter;
import com.sytador.monitor.model.MenuVo;

import java.util.List;

public class PopupWindowHelper {
	private PopupWindow popupWindow;
	/**
	 * Must be a PopupWindowSearchAdapter, because click handling and showMenu cast it to set the
	 * highlight.
	 */
	private BaseAdapter adapter;
	private ListView listView ;
	private ListView secondListView;
	private View topView;
	private Context context;
	private View contentView;
	/**
	 * Last chosen first and second level positions; -1 means none yet.
	 */
	private int parentPosition=-1,subPosition=-1;
	/**
	 * Must match the first adapter's items by index, since showMenu looks up sub-menus here by
	 * parentPosition.
	 */
	private List<MenuVo> menuLists;
	/**
	 * Replaced by a fresh adapter on each click of an entry with sub-items.
	 */
	private BaseAdapter secondAdapter;
	
	public PopupWindowHelper(Context context,List<MenuVo> menuLists,
			BaseAdapter adapter,View topView,final OnPopupWindowClick clickListener,final String type){
		this.context = context;
		this.topView = topView;
		this.adapter = adapter;
		this.menuLists = menuLists;
		// The list views must exist before the popup is built, because initPopupWindow wraps the
		// inflated contentView.
		initListView(clickListener,type);
		initPopupWindow();
	}
	
	public PopupWindowHelper(Context context,List<MenuVo> menuLists,
			BaseAdapter adapter,BaseAdapter secondAdapter,View topView,final OnPopupWindowClick clickListener,final String type){
		this.context = context;
		this.topView = topView;
		this.adapter = adapter;
		this.menuLists = menuLists;
		this.secondAdapter = secondAdapter;
		initListView(clickListener,type);
		initPopupWindow();
	}
	
	@SuppressLint("InflateParams")
	private void initListView(final OnPopupWindowClick clickListener,final String type){
		// Inflated without a parent because the popup window hosts it.
		contentView = LayoutInflater.from(context).inflate(R.layout.search_list, null);
		listView = (ListView) contentView.findViewById(R.id.searchFirstList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int fPosition, long id) {
				MenuVo menuVo = (MenuVo) adapter.getItem(fPosition);
				// Leaf entry: report it with sub position -1 and close.
				if(menuVo.subMenu==null||menuVo.subMenu.size()==0){
					
					// With no second list created yet there is nothing to hide, so only the
					// adapter reference is dropped.
					if(secondListView == null){
						secondAdapter = null;	
					}else{
						secondListView.setVisibility(View.GONE);
					}
					parentPosition = fPosition;
					((PopupWindowSearchAdapter)adapter).setSelectPosition(fPosition);
					clickListener.onPopupMenuClick(fPosition, -1,type);
					popupWindow.dismiss();
				}else{
					((PopupWindowSearchAdapter)adapter).setSelectPosition(fPosition);
					adapter.notifyDataSetChanged();
					// A new adapter per click, so the second list always shows the clicked entry's
					// sub-menu.
					secondAdapter = new PopupWindowSearchAdapter(context,menuVo.subMenu);
					secondListView = (ListView) contentView.findViewById(R.id.searchSecondList);
					secondListView.setAdapter(secondAdapter);
					secondListView.setVisibility(View.VISIBLE);
					// The handler captures fPosition, so the reported parent is the entry that
					// opened this second list.
					secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

							((PopupWindowSearchAdapter)secondAdapter).setSelectPosition(position);
							parentPosition = fPosition;
							subPosition = position;
							clickListener.onPopupMenuClick(fPosition, position,type);

							popupWindow.dismiss();
						}
					});
				}
			}
		});
	}
	
	private void initPopupWindow(){
		// Focusable popup that matches the parent width and is half the screen height, e.g. 1920
		// pixels gives 960.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(context)/2,true); 
		popupWindow.setOutsideTouchable(true);
		// A background drawable lets outside touches dismiss the popup on older Android versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		
	}
	
	
	public void showMenu(){
		((PopupWindowSearchAdapter)adapter).setSelectPosition(parentPosition);
		adapter.notifyDataSetChanged();
		// Replays the remembered parent's click to rebuild the second list; this needs
		// secondListView, so it only happens after an earlier sub-menu click, and the listener
		// never reads the null view.
		if(secondListView!=null&&parentPosition>-1&&menuLists.get(parentPosition).subMenu!=null&&menuLists.get(parentPosition).subMenu.size()>0){
			listView.getOnItemClickListener().onItemClick(listView, null, parentPosition, adapter.getItemId(parentPosition));
		}
		// Restore the remembered sub highlight on the current second adapter.
		if(secondAdapter!=null){
			((PopupWindowSearchAdapter)secondAdapter).setSelectPosition(subPosition);
			secondAdapter.notifyDataSetChanged();
			
		}
		// The second list stays visible only when the remembered parent has sub-items; after a
		// leaf choice or with no choice it is hidden.
		if(secondListView!=null){
			if(parentPosition>-1){
				if(menuLists.get(parentPosition).subMenu==null||menuLists.get(parentPosition).subMenu.size()==0){
					secondListView.setVisibility(View.GONE);
				}else{
					secondListView.setVisibility(View.VISIBLE);
				}
			}else{
				secondListView.setVisibility(View.GONE);
			}
		}
		// Calling showMenu while the popup is open closes it instead.
		if(popupWindow.isShowing()){
			popupWindow.dismiss();
		}else{
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			popupWindow.showAsDropDown(topView);
		}
	}
	
	public int getScreenHeight(Context context) {
		 return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Sums each row's natural height by creating and measuring every adapter view unconstrained,
	 * and returns 0 without an adapter; dividers and padding are not added.
	 */
	public int getTotalHeightofListView(ListView listView) { 

	        ListAdapter mAdapter = listView.getAdapter();  
	        if (mAdapter == null) {  
	            return 0;  
	        }  
	        int totalHeight = 0;  
	        for (int i = 0; i < mAdapter.getCount(); i++) {
	            View mView = mAdapter.getView(i, null, listView);  
	            mView.measure(  
	                    View.MeasureSpec.makeMeasureSpec(0,  
	                            View.MeasureSpec.UNSPECIFIED),  
	                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  

	            totalHeight += mView.getMeasuredHeight();  
	        }
	        return totalHeight ;
	} 
}
