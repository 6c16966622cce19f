/*
 * Shows the joke categories, first copying the database into place if the file is not there yet.
 * When it is missing, onCreate shows a progress layout and starts InitThread. That thread writes
 * the seven raw resources one after another into a temporary file, renames it to the database path
 * and reports through myHandler. The handler runs on the UI thread: it updates the bar and, on
 * completion, builds the same category list that onCreate builds when the file already exists.
 * Copies are serialised on the class lock, and the progress value passes through a static field,
 * not the messages.
 */
package com.dalnorix.xiaohua1;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.youmi.android.AdManager;

/*
 * 启动程序，从StoryTypeActivity 进入
 * 笑话分类列表
 * 
 * 	1 进度条显示数据库解压进度
 *  2 笑话分类浏览
 *  3 广告
 * */

public class StoryTypeActivity extends Activity {     
	
	static{       
		// Runs once, when the class is loaded, before any instance exists.
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);    
	} 
	
	/**
	 * Copy progress in percent. InitThread writes it and myHandler reads it on the UI thread;
	 * being static it keeps its value across instances until a copy starts it again at 0.
	 */
	private static int progress = 0;       
	/**
	 * Values shown beside each category, matched by list position rather than category id; the
	 * adapter reads one per row, so the list must hold no more than 26 rows.
	 */
	private static final int[] num = new int[]{489,216,383,419,283,308,386,66,255,417,304,443,434,432,390,353,442,236,102,332,214,116,72,68,53,66}; 
	/**
	 * Message codes for myHandler; all are sent from InitThread.
	 */
	private static final int PROGRESS_UPDATE = 1001;    
	private static final int INIT_COMPLETE = 1002;        
	private static final int INIT_FAILED = 1003;
	
	//笑话分类列表
	private ListView listView;        
	private List<StoryType> list;        
	/**
	 * bar and textView exist only in the init layout. The thread sends every PROGRESS_UPDATE
	 * before its final message, and the handler keeps that order, so updates never reach the list
	 * layout.
	 */
	private ProgressBar bar;       
	private TextView textView;   
	
	//数据库是否存在，不存在则要解压（第一次运行）       
	@Override     
	public void onCreate(Bundle savedInstanceState) {            
		super.onCreate(savedInstanceState);            
		try {               
			// Only the file's presence is tested. A DataBaseHelper must not be built before the
			// copy ends, because opening it would create an empty file here and this check would
			// then skip the copy.
			File file = getDatabasePath(DataBaseHelper.databasename);               
			
			//数据库存在直接显示笑话分类列表                
			if(!file.exists()){                    
				//初始化UI                    
				setContentView(R.layout.init);                   
				bar = (ProgressBar)findViewById(R.id.ProgressBar01);                    
				textView = (TextView)findViewById(R.id.init);                    
				// A range of 0 to 100 lets the bar take the percent in progress directly.
				bar.setMax(100);              
				
				//启动线程拷贝数据库，结束后显示笑话分类列表
				new Thread(new InitThread()).start();                   
			}else{                    
				
					// The file already exists, so the helper can be opened here on the UI thread.
					setContentView(R.layout.main);                    
					listView = (ListView)findViewById(R.id.ListView01);                    
					
					DataBaseHelper dataBaseHelper = new DataBaseHelper(this);                    
					list = dataBaseHelper.selectStoryType();                    
					dataBaseHelper.close();                                        
					
					StorytypeAdapter storytypeAdapter = new StorytypeAdapter();                    
					listView.setAdapter(storytypeAdapter);    
					
					//条目监听器，ID传给StoryListActivity                 
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {                        
						@Override                        
						public void onItemClick(AdapterView parent, View v, int position, long id) {                            
							Intent intent = new Intent();                           
							intent.setClass(StoryTypeActivity.this, StoryListActivity.class);                            
							intent.putExtra("typeid", list.get(position).id);                            
							startActivity(intent);                        
						}                    
					});                    
					
					listView.setItemsCanFocus(true);                    
					listView.setSelected(true);                
				}           	                
			} catch (Exception e) {                
				e.printStackTrace();                
				setContentView(R.layout.nocard);           
			}        
	}   
	
	//处理进度更新和初始化完成消息
	Handler myHandler = new Handler(){            
		@Override
		public void handleMessage(Message msg) {                
			//界面已销毁（如旋转后重建），消息交给新的界面处理
			if(isDestroyed()) return;
			switch(msg.what){               
			
			case PROGRESS_UPDATE:                    
				// Messages carry no value; the static progress is read when the message is
				// handled, so a late update can show a higher figure than the one current when it
				// was sent.
				Log.i("progress",String.valueOf(progress));                   
				textView.setText(String.valueOf(progress)+"%");                    
				bar.setProgress(progress);                                        
				break;                
			// Repeats the setup of the else branch in onCreate; a change to one must be made to
			// the other.
			case INIT_COMPLETE:                    
				//初始化完成，拷贝数据库完毕，显示笑话列表                    
				setContentView(R.layout.main);                    
				listView = (ListView)findViewById(R.id.ListView01);                    
				
				DataBaseHelper dataBaseHelper = new DataBaseHelper(StoryTypeActivity.this);                    
				list = dataBaseHelper.selectStoryType();                    
				dataBaseHelper.close();                                        
				
				StorytypeAdapter storytypeAdapter = new StorytypeAdapter();                    
				listView.setAdapter(storytypeAdapter);                    
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {                        
					@Override                        
					//条目监听，传递分类ID给StoryListActivity
					public void onItemClick(AdapterView parent, View v, int position, long id) {                            
						
						Intent intent = new Intent();                            
						intent.setClass(StoryTypeActivity.this, StoryListActivity.class);                            
						intent.putExtra("typeid", list.get(position).id);                            
						startActivity(intent);                       
					}                    
					});                    
				
						listView.setItemsCanFocus(true);
						listView.setSelected(true);
						break;                
			case INIT_FAILED:
				//拷贝数据库失败，提示无法读取
				setContentView(R.layout.nocard);
				break;
						}                
			super.handleMessage(msg);           
			}        
		};  
		//从raw资源文件夹读取文件，拷贝到系统数据库文件的线程类
		public class InitThread implements Runnable{            
			@Override            
			public void run() {                
				
				InputStream input1 = null,input2 = null,input3 = null,input4 = null,input5 = null,input6 = null,input7 = null;               
				FileOutputStream output = null;               
				// The path comes from the same name DataBaseHelper opens, so the copy lands where
				// the helper looks.
				File file = getDatabasePath(DataBaseHelper.databasename);                    
				// 先写入临时文件，完整后才改名为数据库文件，拷贝中途失败或界面重建时不会读到半截数据库
				File temp = new File(file.getPath() + ".tmp");
				// 界面重建时新旧线程依次拷贝，后到的线程见到已拷好的文件便不再拷贝
				synchronized (StoryTypeActivity.class) { try {                    
					
					// Checked again on this thread; if the file appeared meanwhile nothing is
					// copied and INIT_COMPLETE is sent at once. Otherwise the databases directory is
					// created first, since it may not exist yet.
					if(!file.exists()){                        
						//数据库不存在，打开输出流                        
						file.getParentFile().mkdirs();                                      
						progress = 0;
						
						input1 = getResources().openRawResource(R.raw.story1);                       
						input2 = getResources().openRawResource(R.raw.story2);                       
						input3 = getResources().openRawResource(R.raw.story3);                       
						input4 = getResources().openRawResource(R.raw.story4);                       
						input5 = getResources().openRawResource(R.raw.story5);                       
						input6 = getResources().openRawResource(R.raw.story6);                      
						input7 = getResources().openRawResource(R.raw.story7);                      
						
						// The seven resources are appended in order, story1 to story7, so the
						// database file is their bytes joined end to end; reordering the loops
						// changes the file.
						byte[] buffer = new byte[1024];                        
						int length;                        
						// Creates or truncates the temporary file.
						output = new FileOutputStream(temp);                        
						
						//从raw文件夹读入.db文件，写入到数据库包目录中
						while ((length = input1.read(buffer))>0) {                            
							output.write(buffer, 0, length);                      
							}                        
							
						//更新进度条15%                        
						Message message_progress = new Message();                        
						message_progress.what = PROGRESS_UPDATE;                        
						// Six steps of 15 bring the bar to 90 after story6; after story7 the value
						// is set to 100 rather than stepped.
						progress += 15;                        
						myHandler.sendMessage(message_progress);         
						
						while ((length = input2.read(buffer))>0) {                           
							output.write(buffer, 0, length);                     
						}   
						
						//更新进度条15%                        
						message_progress = new Message();                       
						message_progress.what = PROGRESS_UPDATE;                       
						progress += 15;                       
						myHandler.sendMessage(message_progress);                                                
						
						while ((length = input3.read(buffer))>0) {                            
							output.write(buffer, 0, length);                     
						}      
						
						//更新进度条15%                       
						message_progress = new Message();                       
						message_progress.what = PROGRESS_UPDATE;                        
						progress += 15;                        
						myHandler.sendMessage(message_progress);                               
						
						while ((length = input4.read(buffer))>0) {                            
							output.write(buffer, 0, length);                     
						}        
						
						//更新进度条15%                        
						message_progress = new Message();                        
						message_progress.what = PROGRESS_UPDATE;                       
						progress += 15;                        
						myHandler.sendMessage(message_progress);               
						
						while ((length = input5.read(buffer))>0) {                           
							output.write(buffer, 0, length);                    
						}                       
						
						//更新进度条15%               
						message_progress = new Message();                
						message_progress.what = PROGRESS_UPDATE;                
						progress += 15;               
						myHandler.sendMessage(message_progress); 
						
						while ((length = input6.read(buffer))>0) {                  
							
							output.write(buffer, 0, length);            
						}     
						
						//更新进度条15%               
						message_progress = new Message();                
						message_progress.what = PROGRESS_UPDATE;                
						progress += 15;               
						myHandler.sendMessage(message_progress);               
						
						while ((length = input7.read(buffer))>0) {                    
							output.write(buffer, 0, length);           
						}        
						
						//更新进度条100%               
						message_progress = new Message();                
						message_progress.what = PROGRESS_UPDATE;                
						progress = 100;               
						myHandler.sendMessage(message_progress);                     
						
						message_progress = new Message();                
						message_progress.what = PROGRESS_UPDATE;                
						progress = 100;                
						myHandler.sendMessage(message_progress);                
						
						input1.close();               
						input2.close();               
						input3.close();               
						input4.close();                
						input5.close();               
						input6.close();               
						input7.close();               
						// Output is closed and the file renamed before INIT_COMPLETE so the helper
						// opened on the UI thread sees the whole file.
						output.close();                
						temp.renameTo(file);
					}
			
		} catch (Resources.NotFoundException e) {                   
		
			// Copy errors are logged; the file is then missing, so INIT_FAILED is sent below.
			e.printStackTrace();
		} catch (FileNotFoundException e) {                   
		
			e.printStackTrace();                
		} catch (IOException e) {                    
			e.printStackTrace();                
		} finally {
			//出错时也关闭所有流，删除拷贝失败留下的临时文件
			for (Closeable stream : new Closeable[]{input1,input2,input3,input4,input5,input6,input7,output}) {
				try { if(stream != null) stream.close(); } catch (IOException e) { e.printStackTrace(); }
			}
			// After a successful rename nothing remains under the temporary name, so this removes
			// only a partial copy.
			temp.delete();
			} }           
				//数据库已拷好（本线程或先前的线程）则显示列表，否则提示失败
				Message message_completed = new Message();                
				message_completed.what = file.exists() ? INIT_COMPLETE : INIT_FAILED;                
				myHandler.sendMessage(message_completed);            
			}
		}    
		
		//笑话分类列表适配器    
		public class StorytypeAdapter extends BaseAdapter{        
			
			@Override        
			public int getCount() {            
				// list is set before the adapter is attached in both setup paths, so it is
				// non-null here.
				return list.size();        
			}        
			
			@Override        
			public StoryType getItem(int position) {            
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
					
						// Inflates a new row on each call; the second text view shows the num
						// entry at the same position.
						convertView =  LayoutInflater.from(StoryTypeActivity.this).inflate(R.layout.listtextview, null);                    
						
						TextView title = (TextView)convertView.findViewById(R.id.TextView03);                    
						
						TextView num = (TextView)convertView.findViewById(R.id.TextView05);                    
						title.setText(list.get(position).name);                    
						num.setText("笑话"+StoryTypeActivity.num[position]+"个");               
						}                
				return convertView;           
				}        
			
			@Override       
			public int getItemViewType(int position) {            
				return 0;        
				}   
			}    
		}
