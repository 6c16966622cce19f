/*
 * Reads the joke categories and jokes from a prebuilt SQLite database file through one connection
 * opened in the constructor. Each query method maps cursor rows onto StoryType or Story objects
 * and closes its cursor before returning. The schema is never created or upgraded here, so the
 * file must already hold the storytype and story tables. Callers build a helper for each lookup
 * and call close() when done, which shuts both the held connection and the helper.
 */
package com.dalnorix.xiaohua1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

	private Context context;
	public static final String databasename = "xiaohua.db"; 
	private static String path; 
	private SQLiteDatabase database;
	
	/**
	 * Opens the connection at once; if no file exists at the database path, SQLiteOpenHelper
	 * creates an empty one, and the empty onCreate leaves it without tables.
	 */
	public DataBaseHelper(Context context){
		super(context, databasename, null, 1);
		this.context = context;
		database = getReadableDatabase();
	}
	
 	@Override
    public void onCreate(SQLiteDatabase db) {
               
    }
	
	@Override
    public void onOpen(SQLiteDatabase db) {
     
     super.onOpen(db);
    }

	


    /**
     * Returns every category ordered by id; an empty table gives an empty list, not null.
     */
    public List<StoryType> selectStoryType(){

    	Cursor cursor =	database.query("storytype", new String[]{"id","name"}, null, null, null, null, "id asc");
    	
    	List<StoryType> storytypes = new ArrayList<StoryType>();
		StoryType storytype;
		
    	while(cursor.moveToNext()){
    		storytype = new StoryType();
    		
    		storytype.id = cursor.getInt(0);
    		storytype.name = cursor.getString(1);
    		
    		storytypes.add(storytype);
    		
    	}
    	cursor.close();
    	
    	return storytypes;
    }
    
    /**
     * Unlike the story lookups, a missing id gives an empty StoryType (id 0, name null) rather
     * than null.
     */
    public StoryType selectStoryTypeById(int id){
    	
    	Cursor cursor = database.query("storytype", new String[]{"id","name"}, "id="+id, null, null, null, null);
    	
    	StoryType storytype = new StoryType();
		if(cursor.moveToNext())
		{
			
    		storytype.id = cursor.getInt(0);
    		storytype.name = cursor.getString(1);
    	
		}
		cursor.close();
		return storytype;
    }
    
    /**
     * content is not selected and stays null; callers that need the text use selectStoryById.
     */
    public List<Story> selectStoryByType(int typeid){
    	
    	Cursor cursor = database.query("story", new String[]{"id", "name", "typeid"}, "typeid="+typeid, null, null, null, "id asc");
    	
    	List<Story> storys = new ArrayList<Story>();
    	Story story;
    	while(cursor.moveToNext()){
    		
    		story = new Story();
    		
    		story.id = cursor.getInt(0);
    		story.name = cursor.getString(1);
    		story.typeid = cursor.getInt(2);
    		
    		storys.add(story);
    	}
    	cursor.close();
    	return storys;
    }
    
    /**
     * Returns null when no story has this id.
     */
    public Story selectStoryById(int id){
    	
    	Cursor cursor = database.query("story", new String[]{"id", "name", "typeid", "content"}, "id="+id, null, null, null, null);
    	Story story = null;
    	if(cursor.moveToNext()){
    		story = new Story();
    		
    		story.id = cursor.getInt(0);
    		story.name = cursor.getString(1);
    		story.typeid = cursor.getInt(2);
    		story.content = cursor.getString(3);
    		
    	}
    	cursor.close();
    	
    	return story;
    }
    
    /**
     * Finds the first story at or above id: with ids 3, 5 and 8, selectNext(6) returns story 8 and
     * selectNext(5) returns story 5; past the highest id it returns null.
     */
    public Story selectNext(int id){

    	
    	Cursor cursor = database.query("story", new String[]{"id", "name", "typeid", "content"}, "id>="+id, null, null, null, "id asc", "1");
    	Story story = null;
    	if(cursor.moveToNext()){
    		story = new Story();
    		
    		story.id = cursor.getInt(0);
    		story.name = cursor.getString(1);
    		story.typeid = cursor.getInt(2);
    		story.content = cursor.getString(3);
    		
    	}
    	cursor.close();
    	
    	return story;
    	
    }
    
    /**
     * Mirror of selectNext: with ids 3, 5 and 8, selectPre(4) returns story 3; below the lowest id
     * it returns null.
     */
    public Story selectPre(int id){

    	
    	Cursor cursor = database.query("story", new String[]{"id", "name", "typeid", "content"}, "id<="+id, null, null, null, "id desc", "1");
    	Story story = null;
    	if(cursor.moveToNext()){
    		story = new Story();
    		
    		story.id = cursor.getInt(0);
    		story.name = cursor.getString(1);
    		story.typeid = cursor.getInt(2);
    		story.content = cursor.getString(3);
    		
    	}
    	cursor.close();
    	
    	return story;
    	
    }
    
  
 	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
         
    }


	/**
	 * Closes the connection opened in the constructor, then the helper itself.
	 */
	@Override
	public void close() {
		database.close();
		super.close();
	}
}
