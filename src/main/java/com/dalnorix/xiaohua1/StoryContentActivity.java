/*
 * Shows one story and lets the user step to neighbouring stories, either with the previous and
 * next buttons or by tapping the text. The story id arrives as the "id" intent extra and is kept
 * in a static field, so every way of moving reads and updates the same value. Each lookup opens a
 * fresh DataBaseHelper, queries it and closes it before the views are touched. Text is shown with
 * a leading tab and with CRLF line endings turned into LF.
 */
package com.dalnorix.xiaohua1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

/*
 * 笑话内容显示Activity
 */

public class StoryContentActivity extends Activity {

	/**
	 * Static, so the value outlives each instance; onCreate overwrites it from the intent.
	 */
	public static int id = 1;
	TextView name;
	TextView content;
	int mScreenHeigth;
	ScrollView scroll;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获得前一个Activity传递的笑话ID
		Intent intent = getIntent();
		// getExtras() must be non-null here; if the extra is missing, getInt returns 0.
		id = intent.getExtras().getInt("id");
		
		//选择当前笑话
		DataBaseHelper dataBaseHelper = new DataBaseHelper(this);		
		Story story = dataBaseHelper.selectStoryById(id);
		dataBaseHelper.close();
		
		
		//设置UI
		setContentView(R.layout.story);
		name = (TextView)findViewById(R.id.TextView01);
		content = (TextView)findViewById(R.id.TextView02);
		
		name.setText(story.name);
		content.setText("\t"+story.content.replaceAll("\r\n", "\n"));
		
		//获得屏幕大小
		mScreenHeigth = getWindowManager().getDefaultDisplay().getHeight();
		
		ImageButton pre = (ImageButton)findViewById(R.id.pre);
		ImageButton next = (ImageButton)findViewById(R.id.next);
		scroll = (ScrollView)findViewById(R.id.ScrollView01);
		//点击正文：上半屏下一个，下半屏上一个
		content.setOnTouchListener(mTouchListener);
		
		//设置监听事件
		pre.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				DataBaseHelper dataBaseHelper = new DataBaseHelper(StoryContentActivity.this);
				// selectPre searches from one below the story shown; with its <= match, a gap in ids
				// lands on the nearest lower story, and id then follows the story found.
				Story story = dataBaseHelper.selectPre(id - 1);
				dataBaseHelper.close();
				
				if(story != null){//如果获得笑话，更新UI
					id = story.id;
					scroll.scrollTo(0, 0);
					name.setText(story.name);
					content.setText("\t"+story.content.replaceAll("\r\n", "\n"));
				}
			}
			
		});
		
		next.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Likewise, selectNext searches from one above the story shown and skips gaps upward;
				// past the last story id stays on the story shown.
				// The scroll resets even when no next story is found.
				scroll.scrollTo(0, 0);
				DataBaseHelper dataBaseHelper = new DataBaseHelper(StoryContentActivity.this);
				Story story = dataBaseHelper.selectNext(id + 1);
				dataBaseHelper.close();
				
				if(story != null){//获得笑话，更新UI
					id = story.id;
					name.setText(story.name);
					content.setText("\t"+story.content.replaceAll("\r\n", "\n"));
					
				}
			}
			
		});
		

	}
	/**
	 * move counts the down and move events of the current gesture and is reset to 0 on each down.
	 */
	int down = 0;
	int move = 0;
	private View.OnTouchListener mTouchListener = new View.OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			//各分支依次贯穿执行
			switch(action){
			case MotionEvent.ACTION_DOWN:
				down = 1;
				move = 0;
			case MotionEvent.ACTION_MOVE:
				move ++;
			case MotionEvent.ACTION_UP:
				if(move==1){
					
				// getY is measured within the text view and compared with half the display height:
				// on an 800-pixel display, a touch at y 500 steps back and one at y 300 steps
				// forward.
				int mCurY = (int) event.getY();
				if(mCurY>mScreenHeigth/2){
					
					DataBaseHelper dataBaseHelper = new DataBaseHelper(StoryContentActivity.this);
					// Unlike the buttons, the id moves by exactly one here and keeps its new value
					// even when no story has it.
					id--;
					Story story = dataBaseHelper.selectStoryById(id);
					dataBaseHelper.close();
					
					if(story != null){
						
						scroll.scrollTo(0, 0);
						name.setText(story.name);
						content.setText("\t"+story.content.replaceAll("\r\n", "\n"));
						
					}
					
				}else if(mCurY<=mScreenHeigth/2){
					
					id++;
					scroll.scrollTo(0, 0);
					
					DataBaseHelper dataBaseHelper = new DataBaseHelper(StoryContentActivity.this);
					
					Story story = dataBaseHelper.selectStoryById(id);
					dataBaseHelper.close();
					
					if(story != null){
						
						name.setText(story.name);
						content.setText("\t"+story.content.replaceAll("\r\n", "\n"));
						
					}
				
				}
					
				return false;
				}
				
			default:
		
				return true;
			}
		}
		
		
		
	};
	

}
