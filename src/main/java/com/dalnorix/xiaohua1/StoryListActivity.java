/*
 * Lists the stories of one category, whose id arrives as the "typeid" intent extra. The stories
 * and the category are both read through one helper before it is closed, and the adapter then
 * serves rows from the loaded list. Tapping a row starts StoryContentActivity with that story's
 * id.
 */
package com.dalnorix.xiaohua1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class StoryListActivity extends Activity {    
	
	/**
	 * Loaded once in onCreate; the adapter and the click listener index into it by list position.
	 */
	private List<Story> list;       
	/**
	 * Supplies the category name printed on every row.
	 */
	private StoryType storyType;

	@Override    
	protected void onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);        
		
		//从前一个Activity获取笑话分类ID
		Intent intent = getIntent();        
		int typeid = intent.getExtras().getInt("typeid");       
		
		//得到笑话分类ID的笑话列表
		DataBaseHelper dataBaseHelper = new DataBaseHelper(this);       
		list = dataBaseHelper.selectStoryByType(typeid);
		storyType = dataBaseHelper.selectStoryTypeById(typeid);
		
		dataBaseHelper.close();       
		
		StoryListAdapter storyListAdapter = new StoryListAdapter();        
		setContentView(R.layout.main);        
		
		//ListView 笑话列表
		ListView listView = (ListView)findViewById(R.id.ListView01);       
		listView.setAdapter(storyListAdapter);   
		
		//笑话条目监听事件，点击事件启动显示笑话内容Activity
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {            
			@Override            
			public void onItemClick(AdapterView parent, View v, int position, long id) {                
				
				Intent intent = new Intent();                
				intent.setClass(StoryListActivity.this, StoryContentActivity.class);                
				// Passes the row's story id rather than the listener's id argument, which
				// getItemId sets to the position.
				intent.putExtra("id", list.get(position).id);                
				startActivity(intent);
			}        
		});       
		
		listView.setItemsCanFocus(true);        
		listView.setSelected(true);
	}    
	
	public class StoryListAdapter extends BaseAdapter {        
		@Override        
		public int getCount() {            
			return list.size();        
			}        
		
		@Override       
		public Story getItem(int position) {            
			return list.get(position);       
		}        
		
		@Override        
		public long getItemId(int position) {           
			return position;       
		}                
		
		@Override        
		public View getView(int position, View convertView, ViewGroup parent) {            
			
			if(list == null || list.size()==0)return null;          
			
			if(list.size()>position){                
				
				// A new row view is inflated on each call instead of reusing convertView; a
				// position past the end skips this and returns convertView unchanged.
				convertView =  LayoutInflater.from(StoryListActivity.this).inflate(R.layout.listtextview, null);
				TextView title = (TextView)convertView.findViewById(R.id.TextView03);
				title.setText(list.get(position).name);
				
				title = (TextView)convertView.findViewById(R.id.TextView05);
				title.setText(storyType.name);
				
				}           
			
			return  convertView;      
		}        
		
		@Override        
		public int getItemViewType(int position) {            
			// Every row uses one layout, so there is a single view type.
			return 0;        
		}    
	}
	
	
	
	
	
}
